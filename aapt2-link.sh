#!/usr/bin/env bash
# Links the app's resources with those of its AARs (Debian's aapt2, against framework-res.apk),
# unpacks the AARs' classes onto the class paths, and writes Robolectric's test_config.properties.
# Run by the Maven build (generate-sources) after the AARs were copied to target/aars.
set -euo pipefail
T=target; F=$T/flat; G=$T/generated-sources/r
rm -rf "$F" "$G" "$T/aar"; mkdir -p "$F" "$G" "$T/classes" "$T/test-classes/com/android/tools"
flats=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$F/$n.zip"; flats+=(-R "$F/$n.zip")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
# Test-only AARs (androidx.test) go onto the test class path.
for aar in "$T"/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  d=$T/aar/test-$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/test-classes"; fi
done
aapt2 compile --dir src/main/res -o "$F/app.zip"
# The committed R.java is the app's R: pin every app resource to the id it gives.
awk '/static class/ {t=$5} /public static int/ {n=$4; v=$6; sub(";", "", v); if (t == "style") gsub("_", ".", n);
  print "com.renrabex:" t "/" n " = " v}' src/main/java/com/renrabex/R.java > "$T/stable-ids.txt"
aapt2 link -o "$T/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml "${flats[@]}" -R "$F/app.zip" --auto-add-overlay \
  --stable-ids "$T/stable-ids.txt" --java "$G" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
rm "$G/com/renrabex/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.renrabex
CONF
