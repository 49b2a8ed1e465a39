#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes into target/classes) and links the app's resources
# with theirs through Debian's aapt, writing the R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
res_args=() packages=()
mkdir -p target/classes target/generated-sources/r
for aar in target/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aars/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
