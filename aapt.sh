#!/bin/sh
# Unpacks the AARs onto the class path, runs Debian's aapt (R.java + app.ap_) and writes Robolectric's test config.
set -e
T=target FW=/usr/share/android-framework-res/framework-res.apk
[ -x /usr/bin/aapt ] && [ -f $FW ] || { apt-get update -q && apt-get install -y -q aapt android-framework-res; }
unaar() { # unaar CLASSDIR X.aar... : unzip X.aar to X/, its classes.jar and libs/*.jar into CLASSDIR
  c=$1; shift
  for f; do
    [ -f "$f" ] || continue
    d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$c"; done
  done
}
unaar $T/classes $T/aar/compile/*.aar $T/aar/runtime/*.aar
unaar $T/test-classes $T/aar/test/*.aar
S= P=
for d in $T/aar/compile/*/ $T/aar/runtime/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"
  find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -I $FW \
  -M src/main/AndroidManifest.xml -S src/main/res $S -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.video.player.audiovideomaster.videoplayer2020
EOP
