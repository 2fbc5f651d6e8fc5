#!/usr/bin/env bash
# Usage: android-prep.sh <basedir> <target dir> <own R packages, colon separated>
# Unpacks the AAR dependencies into target/classes, then runs aapt over the app's res and each
# AAR's res: final R ids for every package, and target/resources.ap_ for Robolectric.
set -euo pipefail
BASE="$1"; TARGET="$2"; OWN_PKGS="${3:-}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "apt-get install -y aapt android-framework-res" >&2; exit 1; }
STAMP="$TARGET/android-prep.stamp"; OUT_R="$TARGET/generated-sources/r"; APK="$TARGET/resources.ap_"
# skip when nothing changed (res, manifest, assets, copied AARs, this script); mvn clean removes the stamp
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$OUT_R" ] && [ -d "$TARGET/classes/android" ] \
   && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/assets" "$BASE/src/main/AndroidManifest.xml" "$TARGET/aars" "$(dirname "$0")" -newer "$STAMP" -print -quit 2>/dev/null)" ] \
   && [ "$(cat "$STAMP")" = "$OWN_PKGS" ]; then echo "android-prep: up to date"; exit 0; fi
if command -v unzip >/dev/null; then xtract() { mkdir -p "$2"; unzip -qo "$1" -d "$2"; }
else xtract() { mkdir -p "$2"; (cd "$2" && jar xf "$1"); }; fi
explode_and_merge() { # <aar dir> <exploded root> <classes dir>
  local f d j; mkdir -p "$3"
  for f in "$1"/*.aar; do [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; rm -rf "$d"; xtract "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && xtract "$j" "$3"; done
  done; rm -rf "$3/META-INF"; }
explode_and_merge "$TARGET/aars" "$TARGET/aar" "$TARGET/classes"
explode_and_merge "$TARGET/aars-test" "$TARGET/aar-test" "$TARGET/test-classes"
rm -rf "$OUT_R"; mkdir -p "$OUT_R"
S_ARGS=(-S "$BASE/src/main/res")          # aapt 1: an earlier -S overrides a later one
PKGS=(); [ -n "$OWN_PKGS" ] && IFS=: read -r -a PKGS <<< "$OWN_PKGS"
for d in "$TARGET"/aar/*/; do d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S_ARGS+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [[ " ${PKGS[*]} " != *" $pkg "* ]] && PKGS+=("$pkg"); fi
done
A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$OUT_R" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$APK"
echo "$OWN_PKGS" > "$STAMP"
