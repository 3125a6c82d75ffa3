#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AAR dependencies that copy-dependencies
# placed in target/aar-files, puts their classes on the class paths (main ones into target/classes,
# test-only ones into target/test-aar-classes) and compiles the app's and the AARs' resources with
# Debian's aapt into R.java (target/generated-sources/r) and target/resources.ap_.
set -euo pipefail
base=$1
target=$2
work=$target/aar-unpacked
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aar-files/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest=$target/test-aar-classes
    if [ -f "$target/aar-files/main/$name.aar" ]; then
        dest=$target/classes
        if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF'; fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
