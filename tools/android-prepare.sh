#!/usr/bin/env bash
# Android build steps Maven has no plugin for here (run by exec-maven-plugin in generate-sources):
#  1. unpack each AAR from target/aar: its classes go to target/classes, its res/ and manifest to aapt;
#  2. aapt (Debian's) makes R for the app's R packages and each AAR's, and the resources apk Robolectric loads;
#  3. aidl (Debian's) compiles src/main/aidl (not the .aidl files whose class is hand-written in src/main/java);
#  4. com/android/tools/test_config.properties points Robolectric at the manifest and the resources apk.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${BUILD_DIR:-$base/target}
gen=$out/generated-sources
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/aar-unpacked" "$gen/r" "$gen/aidl"

# The app's own R packages (the first commit's hand-written R classes are not generated again).
packages=(com.ralsadex.ui_mediaCenter.main com.ralsadex.ui_mediaCenter.middleware
  com.ralsadex.ui_mediaCenter.media_scanner com.ralsadex.ui_mediaCenter.nas
  com.ralsadex.ui_mediaCenter.pvr_player com.ralsadex.ui_mediaCenter.video_player
  com.ralsadex.ui_mediaCenter.audio_player com.ralsadex.picture_business com.ralsadex.uicompat
  com.ralsadex.ff.component.animer)

resdirs=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar-unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out/classes"
    done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen/r"; mkdir -p "$gen/r"
aapt package -f -m --auto-add-overlay -J "$gen/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I "$framework" -F "$out/resources.ap_" --extra-packages "$extra"

if [ -d "$base/src/main/aidl" ]; then
  rm -rf "$gen/aidl"; mkdir -p "$gen/aidl"
  find "$base/src/main/aidl" -name '*.aidl' | while read -r f; do
    if grep -qE '^\s*(parcelable|import)\b' "$f" && ! grep -qE '^\s*(interface|oneway interface)\b' "$f"; then continue; fi
    rel=${f#"$base/src/main/aidl/"}
    [ -f "$base/src/main/java/${rel%.aidl}.java" ] && continue  # hand-written Java: the .aidl serves imports only
    aidl -I"$base/src/main/aidl" -o"$gen/aidl" "$f"
  done
fi

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.ralsadex.ui_mediaCenter
PROPS
