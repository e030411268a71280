#!/usr/bin/env bash
# Does what Maven can't for an Android app: puts each AAR's classes on the class path, merges the
# AARs' manifests into the app's, compiles the app's and the AARs' res/ into one resource package
# with R classes (Debian's aapt), copies the sources less those named in build/left-out.txt, and
# points Robolectric at the compiled resources and the merged manifest.
set -euo pipefail
shopt -s nullglob
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $fw ] || { echo "needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

# 1. the AARs' classes (and the jars they carry) into target/classes, which both compilers read
mkdir -p "$t/classes"
for a in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
done
for d in "$t"/aars/*/; do
  [ -f "$d.unpacked" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] || continue
    # a library still built against the old support library gets the androidx names (build/Jetify.java)
    if [ "$(unzip -p "$j" | grep -ac 'android/support/v4/view/')" -gt 0 ]; then
      java -cp "$(ls "$t"/tools/asm*.jar | tr '\n' :)" "$top/build/Jetify.java" "$j" "$j.jetified" && j=$j.jetified
    fi
    unzip -qo "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' '*/module-info.class'
  done
  touch "$d.unpacked"
done

# 2. the AARs' res/, rewritten where this aapt (framework API 29) can't read it
rm -rf "$t/lib-res"; mkdir -p "$t/lib-res"
resargs=(); pkgs=()
for d in "$t"/aars/*/; do
  n=$(basename "$d")
  [ -s "${d}R.txt" ] || [ -d "${d}res" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
  [ -d "${d}res" ] || continue
  mkdir -p "$t/lib-res/$n"
  for r in "${d}"res/*/; do
    q=$(basename "$r")
    [[ $q =~ -v(3[1-9]|[4-9][0-9])$ ]] && continue
    cp -r "$r" "$t/lib-res/$n/$q"
  done
  find "$t/lib-res/$n" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  resargs+=(-S "$t/lib-res/$n")
done

# 3. the app's manifest with the libraries' entries merged in, as Android's build merges them; then one
# resource package for the app and its libraries, with an R class for each package, and the app's assets
java "$top/build/MergeManifests.java" "$t/AndroidManifest.xml" "$top/src/main/AndroidManifest.xml" "$t"/aars/*/AndroidManifest.xml
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$t/AndroidManifest.xml" -S "$top/src/main/res" "${resargs[@]}" \
  -A "$top/src/main/assets" -I $fw -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}"):com.talvono.appstore.category:com.talvono.appstore.corelib" -F "$t/resources.ap_"

# 4. the sources that are in the build: all of src/main/java but the files build/left-out.txt names
rm -rf "$t/src-in"; mkdir -p "$t/src-in"
grep -v '^#' "$top/build/left-out.txt" | sed '/^$/d' > "$t/left-out.lst"
tar -C "$top/src/main/java" --no-wildcards -X "$t/left-out.lst" -cf - . | tar -C "$t/src-in" -xf -

# 5. Robolectric reads the compiled resources from here
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$t/AndroidManifest.xml
android_custom_package=com.talvono.appstore
PROPS
