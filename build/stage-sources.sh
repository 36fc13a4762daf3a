#!/bin/bash
# Stages src/main/java into BUILDDIR/src-main, less the files of the pom's keep-out list
# (property app.keepout: one path a line, relative to the app package folder), so that
# kotlinc and javac compile only what builds today.
# usage: stage-sources.sh BASEDIR BUILDDIR APP_PACKAGE "KEEP-OUT LIST"
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 LIST=${4:-}
rm -rf "$OUT/src-main" && mkdir -p "$OUT/src-main"
cp -r "$BASE/src/main/java/." "$OUT/src-main/"
for f in $LIST; do
  [ -e "$BASE/src/main/java/${PKG//.//}/$f" ] || { echo "keep-out list: no file $f" >&2; exit 1; }
  rm "$OUT/src-main/${PKG//.//}/$f"
done
