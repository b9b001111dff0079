#!/usr/bin/env bash
# Run by the pom (phase generate-sources): unpacks the AARs that Maven resolved, puts their classes
# on the class paths, runs Debian's aapt for R and the resource apk, and writes Robolectric's
# test_config.properties. Skipped when nothing it reads has changed.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"

fingerprint=$( { cat "$T/aar-main.cp" "$T/aar-test.cp" "$ROOT/src/main/AndroidManifest.xml" "$0";
  find src/main/res src/main/assets -type f -print0 | sort -z | xargs -0 md5sum; } | md5sum | cut -d' ' -f1)
stamp=$T/android-prepare.stamp
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$fingerprint" ] && [ -f "$T/resources.ap_" ] \
   && [ -f "$T/classes/android/support/v7/app/AppCompatActivity.class" ]; then
  exit 0
fi

IFS=: read -r -a main_aars <<< "$(cat "$T/aar-main.cp")"
IFS=: read -r -a test_aars <<< "$(cat "$T/aar-test.cp")"

unpack() { # aar -> folder
  local dir=$T/aars/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"; echo "$dir"
}
classes_into() { # folder target
  [ -f "$1/classes.jar" ] && unzip -q -o "$1/classes.jar" -d "$2"
  for jar in "$1"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
  return 0
}

res_args=(-S src/main/res)
extra=()
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar")
  classes_into "$dir" "$T/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  case ":$(cat "$T/aar-main.cp"):" in *":$aar:"*) continue ;; esac
  dir=$(unpack "$aar")
  classes_into "$dir" "$T/test-classes"
done

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
extra_joined=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  ${extra_joined:+--extra-packages "$extra_joined"}

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=renvavex.net.smatech.com.renvavex
PROPS
echo "$fingerprint" > "$stamp"
