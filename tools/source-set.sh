#!/usr/bin/env bash
# Copies the sources the build compiles into one folder (target/src-main): src/main/java and the
# stand-ins of stubs/, less the files that stay out of the build (README) and, until they compile,
# the files named in not-yet-compiling.txt.
# While work is under way, the files named in the file $MY_FILES (if set) are compiled even if listed.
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
MINE=/dev/null
[ -n "${MY_FILES:-}" ] && [ -f "$MY_FILES" ] && MINE=$MY_FILES
echo "$OUT" | while read -r f; do rm -f "$DEST/$f"; done
if [ -f "$BASE/not-yet-compiling.txt" ]; then
  grep -v '^\s*\(#\|$\)' "$BASE/not-yet-compiling.txt" | grep -vxF -f <(grep -v '^\s*$' "$MINE" || echo ' ') \
    | while read -r f; do rm -f "$DEST/$f"; done || true
fi
# Tests: all of src/test/java; while work is under way ($MY_FILES set, named /.../NAME.files), another
# developer's untracked tests are left out: only tracked ones, those under a folder NAME, and those listed.
TDEST=$(dirname "$DEST")/src-test
rm -rf "$TDEST"
mkdir -p "$TDEST"
[ -d "$BASE/src/test/java" ] && (cd "$BASE/src/test/java" && find . \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} "$TDEST" \;)
if [ "$MINE" != /dev/null ]; then
  NAME=$(basename "$MINE" .files)
  (cd "$BASE" && git ls-files --others --exclude-standard src/test/java) | sed 's#^src/test/java/##' \
    | grep -v "/$NAME/" | grep -vxF -f <(sed 's#^src/test/java/##' "$MINE"; echo ' ') \
    | while read -r f; do rm -f "$TDEST/$f"; done || true
fi
