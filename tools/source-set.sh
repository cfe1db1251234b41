#!/usr/bin/env bash
# Copies the sources the build compiles into one folder (target/src-main): src/main/java and the
# stand-ins of stubs/, less the three files that stay out of the build (README).
# Usage: source-set.sh <basedir> <dest>
set -euo pipefail
BASE=$1
DEST=$2
rm -rf "$DEST"
mkdir -p "$DEST"
for root in "$BASE/src/main/java" "$BASE/stubs"; do
  (cd "$root" && find . \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} "$DEST" \;)
done
rm "$DEST/com/alravo/core/p2p/Scheduler.kt" \
  "$DEST/com/google/firebase/ktx/FirebaseCommonKtxRegistrar.kt" \
  "$DEST/com/pelrorex/live/cricket/tv/activities/CastOptionsProvider.kt"
