#!/usr/bin/env bash
# aapt.sh ROOT BUILD_DIR AAR_DIR [EXTRA_R_PACKAGES]
# Compiles ROOT/src/main/res (+ the res/ of every unzipped AAR in AAR_DIR, as overlays) and
# ROOT/src/main/AndroidManifest.xml with Debian's aapt against Debian's framework-res.apk:
#   BUILD_DIR/generated-sources/r   R.java for the manifest package, the AARs' packages and
#                                   EXTRA_R_PACKAGES (colon separated), except packages whose
#                                   R.java is already in ROOT/src/main/java
#   BUILD_DIR/resources.ap_         resources.arsc + compiled XML + manifest (+ assets): the
#                                   resource apk that Robolectric loads (android_resource_apk)
set -euo pipefail
base=$1
target=$2
aar=$3
extra=${4:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt.sh: no aapt: run tools/setup.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "aapt.sh: no $framework: run tools/setup.sh" >&2; exit 1; }

# -S order = precedence (first wins): the app's res, then the AARs' res as overlays
res=(-S "$base/src/main/res")
# AAPT_EXTRA_RES: a further res dir (e.g. a values/public.xml that keeps the ids of an earlier build for local checks)
[ -n "${AAPT_EXTRA_RES:-}" ] && res+=(-S "$AAPT_EXTRA_RES")
pkgs=()
[ -n "$extra" ] && IFS=: read -r -a pkgs <<<"$extra"
for d in "$aar"/*/; do
  [ -f "${d}AndroidManifest.xml" ] || continue
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then res+=(-S "${d%/}/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
keep=()
for p in "${pkgs[@]}"; do
  [ -f "$base/src/main/java/${p//.//}/R.java" ] && continue   # hand-kept R with fixed numbers
  keep+=("$p")
done
extra_pkgs=$(printf '%s\n' "${keep[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$gen" \
  --extra-packages "$extra_pkgs" \
  -F "$target/resources.ap_"
echo "aapt.sh: $((${#res[@]} / 2)) res dirs; R.java for the manifest package and ${extra_pkgs//:/ }"
