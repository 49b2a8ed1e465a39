/*
 * Receives a row's like, unlike and share or download callbacks by list position.
 */
package com.online.admin_rewaiat.tanky_nasher_all_main_file;

public interface ItemActionListener {

    void onUnlike(int position);
    void onActionSelected(int pos, int action);
    void onLike(int position);
}
