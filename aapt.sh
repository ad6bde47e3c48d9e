#!/bin/sh
# Run by Maven (generate-sources) after dependency:copy-dependencies has put every AAR in target/aars.
# 1. every AAR's classes.jar -> target/classes, so javac and Surefire see those classes;
# 2. aapt over src/main/res + every AAR's res/ -> R.java for the app and for each library package
#    that has an R.txt (target/generated-sources/r), and target/app.ap_ that Robolectric loads.
set -eu
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
t=target; rm -rf $t/aar $t/generated-sources/r; mkdir -p $t/classes $t/generated-sources/r
res=""; pkgs=""
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -s "$d/R.txt" ] && pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages "$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd: -)" \
  -J $t/generated-sources/r -F $t/app.ap_
