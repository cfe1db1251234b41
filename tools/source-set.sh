#!/usr/bin/env bash
# Copies the sources the build compiles into one folder (target/src-main): src/main/java and the
# stand-ins of stubs/, less the files that stay out of the build (README) and, until they compile,
# the files named in not-yet-compiling.txt.
# Usage: source-set.sh <basedir> <dest>
set -euo pipefail
BASE=$1
DEST=$2
rm -rf "$DEST"
mkdir -p "$DEST"
for root in "$BASE/src/main/java" "$BASE/stubs"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} "$DEST" \;)
done
OUT="com/alravo/core/p2p/Scheduler.kt
com/google/firebase/ktx/FirebaseCommonKtxRegistrar.kt
com/pelrorex/live/cricket/tv/activities/CastOptionsProvider.kt"
{ echo "$OUT"; [ -f "$BASE/not-yet-compiling.txt" ] && grep -v '^\s*\(#\|$\)' "$BASE/not-yet-compiling.txt" || true; } \
  | while read -r f; do rm -f "$DEST/$f"; done
