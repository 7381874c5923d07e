#!/usr/bin/env bash
# Android build step that Maven runs in generate-sources (see pom.xml):
# unpacks each AAR that Maven copied to target/aars, puts its classes.jar on the class path
# (target/classes; androidx.test:monitor on target/test-classes), and compiles src/main/res with the
# AARs' res/ through Debian's aapt into the R classes and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
# The build folder: Maven passes its own (pom.xml's buildDir), else target.
t=${1:-target}
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  dest=$t/classes
  case $name in monitor-*) dest=$t/test-classes ;; esac
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest"; fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview's R is the project's own src/main/java/androidx/cardview/R.java.
    if [ "$pkg" != androidx.cardview ]; then pkgs+=("$pkg"); fi
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $t/resources.ap_)
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=pritadex.bloodpressure.app
PROPS
