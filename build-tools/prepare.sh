#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (and target/test-aar) and makes R with Debian's aapt.
# Run by Maven in generate-sources; also usable by hand: bash build-tools/prepare.sh [gen-dir]
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=${1:-$T/generated-sources/r}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
unpack() { # aar-dir classes-dir
  local src=$1 dest=$2
  mkdir -p "$dest"
  for a in "$src"/*.aar; do
    [ -f "$a" ] || continue
    [ "$src" != $T/aar ] && [ -f "$T/aar/$(basename "$a")" ] && continue
    local d=$T/aar-x/$(basename "$a" .aar)
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$dest"
    done
  done
}
unpack $T/aar $T/aar-classes
unpack $T/test-aar $T/test-aar-classes
mkdir -p $T/classes $T/test-classes
cp -r $T/aar-classes/. $T/classes/
cp -r $T/test-aar-classes/. $T/test-classes/

res=(-S src/main/res)
pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
