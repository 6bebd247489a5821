#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class path and has aapt make R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/aar-classes $T/generated-sources/r
resdirs=(); pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ -z "${R_OUT:-}" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in $T/test-aars/*.aar; do
  [ -f "$a" ] && [ -z "${R_OUT:-}" ] || continue
  d=$T/aar/test-$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*' 2>/dev/null || true
done
[ -n "${R_OUT:-}" ] || cp -r $T/aar-classes/. $T/classes/
extra=$(IFS=:; echo "${pkgs[*]}"):com.bokecc.vod:com.bokecc.dwlivedemo
aapt package -f -m --auto-add-overlay -J "${R_OUT:-$T/generated-sources/r}" \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "${AP_OUT:-$T/resources.ap_}"
