#!/usr/bin/env bash
# Copies the app's sources (src/main/java) into app/target/app-src, the directory kapt, kotlinc and javac compile.
# Left out: the committed Dagger/Room generated copies (kapt makes them anew) and every file or folder named in
# tools/not-in-build.txt (paths relative to src/main/java; a line ending in / names a folder).
#   $1 = repository root, $2 = output directory
set -euo pipefail
ROOT=$(cd "$1" && pwd); OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$ROOT/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) \
    ! -name '*_Factory.java' ! -name '*_*Factory.java' ! -name '*_MembersInjector.java' \
    ! -name '*_Impl.java' ! -name 'Dagger*.java' ! -name '*$*.java' | sed 's#^\./##' | sort |
  awk -v list="$ROOT/tools/not-in-build.txt" '
    BEGIN { while ((getline l < list) > 0) { sub(/[ \t]*#.*/, "", l); if (l != "") skip[++n] = l } }
    { for (i = 1; i <= n; i++) {
        s = skip[i]
        if ($0 == s || (substr(s, length(s)) == "/" && index($0, s) == 1)) next
      }
      print }' > "$OUT.files"
while IFS= read -r f; do mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"; done < "$OUT.files"
echo "copy-sources: $(wc -l < "$OUT.files") files into the build"
