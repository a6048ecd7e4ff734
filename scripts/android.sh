#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs (their classes onto the class path,
# their resources and assets to aapt), makes R and the resource package with Debian's aapt, and
# writes the config through which Robolectric finds them. Needs the apt packages aapt,
# android-framework-res and unzip.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/assets" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

args=(-S "$base/src/main/res")
packages=()
for aar in $(tr ':' ' ' < "$target/test-aars.txt"); do
    dir=$aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    # AARs of the test scope only (androidx.test's) go to the test classes.
    classes=$target/test-classes
    if tr ':' '\n' < "$target/aars.txt" | grep -qxF "$aar"; then
        classes=$target/classes
        [ -d "$dir/res" ] && args+=(-S "$dir/res")
        [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
    done
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${args[@]}" -A "$target/assets" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.taltezo.sendz
PROPS
