#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/aar-classes,
# makes R for the app and each AAR, the resource package target/app.ap_, and the
# test_config.properties through which Robolectric reads it.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=() pkgs=()
for a in "$t"/aar/*.aar; do
    d=${a%.aar}
    if [ "$a" -nt "$d/.done" ]; then
        rm -rf "$d" && unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ ! -f "$j" ] || unzip -qo "$j" -d "$t/aar-classes" -x 'META-INF/*'
        done
        touch "$d/.done"
    fi
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    [ ! -s "$d/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r" "$t/aar-classes" "$t/generated-test-resources/aapt/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F "$t/app.ap_"
cat > "$t/generated-test-resources/aapt/com/android/tools/test_config.properties" <<END
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=kr.co.velvinix.truebotcontroller
END
