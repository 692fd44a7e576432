#!/bin/bash
# Puts the AARs' classes on the class path and builds R and the resource package with Debian's aapt.
# Called by Maven in generate-sources with the build folder as its argument.
set -euo pipefail
export LC_ALL=C
out="$1"
base="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/r"
res_args=()
packages="com.applovin.sdk:com.applovin.mediation:com.yandex.mobile.ads"
for scope in main test; do
  dest="$out/classes"; [ "$scope" = test ] && dest="$out/test-classes"
  for aar in "$out/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    dir="$out/aar/$scope/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # aapt 1 does not read the aapt2 shorthand <id name="x"/>.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"; done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ "$scope" = main ] && [ -s "$dir/R.txt" ]; then
      pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
      packages="$packages:$pkg"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -J "$out/generated-sources/r" --extra-packages "$packages" -F "$out/app.ap_"
