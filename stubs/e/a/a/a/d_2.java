// Stand-in for an animation-chain library's entry point: starts a chain of view animations.
package e.a.a.a;

import android.view.View;

public final class d_2 {

    private d_2() {
    }

    public static a h(View view) {
        return new a(view, new java.util.ArrayList<>());
    }
}
