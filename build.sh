#!/usr/bin/env bash
# Builds R.java and the resources it names, and checks that each resource has the id that R.java gives it.
set -euo pipefail
cd "$(dirname "$0")"
R=src/main/java/com/daldano/smkalasyariyah/R.java
ids() { sed 's/ *= */ = /; s/;//' "$1" | awk '/ class /{t = $(NF - 1)} / int /{print t "/" $(NF - 2), $NF}' | sort; }
rm -rf target && mkdir -p target/classes target/gen
javac -d target/classes "$R"
ids "$R" | sed '/^style/ y/_/./; s/^/com.daldano.smkalasyariyah:/; s/ / = /' > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/res.apk -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids target/stable-ids.txt --java target/gen target/res.zip
if diff <(ids "$R") <(ids "target/gen/${R#src/main/java/}"); then echo "1 passed, 0 failed"; else echo "0 passed, 1 failed"; exit 1; fi
