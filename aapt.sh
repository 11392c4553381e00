#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the compile path
# (target/classes) and makes R.java for the app and each library, and the resource table, with aapt.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r
RES=(-S src/main/res)
PKGS=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "../../aars/$name.aar")
    fi
    if [ -f "$dir/classes.jar" ]; then
        (cd $T/classes && jar xf "../aar/$name/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        RES+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf $T/classes/META-INF
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
    -I "$1" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$EXTRA"
