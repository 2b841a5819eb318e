#!/bin/sh
# Unpacks what maven-dependency-plugin copied to target/deps: the jars' and the AARs' classes go into this
# module's jar, the AARs' res folders into one aapt run that makes R for the app and each library and the apk
# that Robolectric loads.
set -e
cd "$(dirname "$0")"
app=$(cd ../src/main && pwd)
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/generated-sources/r target/classes/com/android/tools
res="-S $app/res"
pkgs=com.tuya.smart.scene:com.tuya.smart.uispecs:com.tuya.smart.react.jshandler
for j in target/deps/*.jar; do unzip -qo "$j" -d target/classes; done
for a in target/deps/*.aar; do
    d=target/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d" && rm -rf "$d/jni"
    unzip -qo "$d/classes.jar" -d target/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$app/AndroidManifest.xml" $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r --extra-packages "$pkgs" \
    -F target/resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.tuya.smart.deviceconfig\n' \
    "$app/AndroidManifest.xml" "$(pwd)/target/resources.apk" > target/classes/com/android/tools/test_config.properties
