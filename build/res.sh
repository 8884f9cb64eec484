#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes) and makes R for the app and each AAR
# with Debian's aapt; also writes the resource package and the config that Robolectric reads.
set -euo pipefail
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$a")
  # this aapt reads ids only in the older <item type="id"> form
  [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/' "$d/res/values/values.xml"
  case ${d##*/} in monitor|espresso-idling-resource) out=test-classes ;; *) out=classes ;; esac  # test-only AARs
  [ -f "$d/classes.jar" ] && (cd "$T/$out" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" --extra-packages "$extra" \
  -I "$FW" -F "$T/resources.apk"
# Robolectric's native graphics (the start command's screenshot) reads its fonts from fonts/ on the
# class path; src/test/resources/fonts/fonts.xml names the families, the fonts come from its jar
J=$(ls "$HOME"/.m2/repository/org/robolectric/nativeruntime-dist-compat/*/*.jar 2>/dev/null | head -1)
[ -n "$J" ] && (cd "$T/test-classes" && unzip -o -q "$J" 'fonts/*.ttf')
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=valnonix.apps.vd
android_merged_assets=$PWD/src/main/assets
P
