#!/bin/bash
# Usage: aapt.sh <basedir> <builddir>   (run by exec-maven-plugin in generate-sources)
# Unzips the AARs that Maven copied, puts their classes.jar on the class path (target/classes, target/test-classes)
# and runs Debian's aapt once for the app and every library's res/, writing R.java for each package and app.ap_.
set -euo pipefail
base=$1; out=$2
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
unpack() { # <aar-dir> <classes-dir>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    rm -rf "${aar%.aar}"; unzip -qo "$aar" -d "${aar%.aar}"
    [ -f "${aar%.aar}/classes.jar" ] && unzip -qo "${aar%.aar}/classes.jar" -d "$2"
    for jar in "${aar%.aar}"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$2"; done
  done; true
}
unpack "$out/aar" "$out/classes"
unpack "$out/aar-test" "$out/test-classes"

res=(-S "$base/src/main/res"); pkgs=()
for dir in "$out"/aar/*/; do dir=${dir%/}
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$out/generated-sources/r" -F "$out/app.ap_"
