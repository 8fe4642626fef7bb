#!/usr/bin/env bash
# unpack-aars.sh AAR_DIR CLASSES_DIR
# Unzips every AAR_DIR/*.aar into AAR_DIR/<name>/ (only when the .aar is newer), then the
# classes.jar and libs/*.jar of each into CLASSES_DIR.
set -euo pipefail
aar=$1
dest=$2
mkdir -p "$dest"
n=0
for f in "$aar"/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"
    unzip -q -o "$f" -d "$d"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  n=$((n + 1))
done
echo "unpack-aars.sh: $n AARs from $aar, classes into $dest"
