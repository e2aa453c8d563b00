#!/usr/bin/env bash
# Android build step that Gradle would do: unpack the AARs that Maven resolved, put their classes on
# the class path, run Debian's aapt over the app's and the AARs' resources, write the R classes and
# the resource apk that Robolectric loads (through com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-unpacked $T/aar-classes $T/classes $T/test-classes $T/android/ids-res/values \
  $T/generated-sources/r $T/generated-test-resources/robolectric/com/android/tools

# 1. Unpack each AAR once; classes of compile AARs go on the main class path, test AARs on the test one.
: > $T/android/aar-res-dirs.txt
: > $T/android/aar-dirs.txt
grep -o '[^ ]*:aar:[^ ]*' $T/aar-list.txt | while read -r line; do
  scope=$(echo "$line" | cut -d: -f5)
  file=$(echo "$line" | cut -d: -f6-)
  name=$(basename "$file" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$file" -d "$dir"
    # aapt v1 rewrites: drop resource dirs past the framework's API 29; <id name> as <item type="id">;
    # no format on android: attributes inside a styleable.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])(-.*)?$' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r perl -0pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr\s+)format="[^"]*"\s+(name="android:[^"]*")/$1$2/g; s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g'
    fi
    touch "$dir/.done"
  fi
  dest=$T/aar-classes
  [ "$scope" = test ] && dest=$T/test-classes
  if [ ! -f "$dir/.extracted-$scope" ]; then
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' || [ $? = 11 ]  # 11: a jar of nothing but META-INF
    done
    touch "$dir/.extracted-$scope"
  fi
  [ "$scope" = test ] && continue
  echo "$dir" >> $T/android/aar-dirs.txt
  [ -d "$dir/res" ] && echo "$dir/res" >> $T/android/aar-res-dirs.txt
done
python3 scripts/jetify.py $T/aar-classes
cp -a $T/aar-classes/. $T/classes/

# 2. Every id that a layout or a values file names is declared up front, so that @id/x may come before @+id/x.
RES_DIRS=(src/main/res)
[ -d stubs/res ] && RES_DIRS+=(stubs/res)
mapfile -t AAR_RES < $T/android/aar-res-dirs.txt
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${RES_DIRS[@]}" "${AAR_RES[@]}" 2>/dev/null \
    | sed -E 's/@\+?id\///' | sort -u | sed -E 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > $T/android/ids-res/values/ids.xml

# 3. aapt over the app, the stand-ins and the AARs (first match wins), with the AARs' assets.
ASSETS=()
for d in src/main/assets $(sed 's/$/\/assets/' $T/android/aar-dirs.txt); do [ -d "$d" ] && ASSETS+=(-A "$d"); done
S_ARGS=()
for d in "${RES_DIRS[@]}" "${AAR_RES[@]}" $T/android/ids-res; do S_ARGS+=(-S "$d"); done
rm -rf $T/generated-sources/r/*
if ! aapt package -f -m --auto-add-overlay --no-crunch --custom-package dorratia.zaiuk \
    -M src/main/AndroidManifest.xml "${S_ARGS[@]}" "${ASSETS[@]}" -I $FRAMEWORK \
    -J $T/generated-sources/r --output-text-symbols $T/android -F $T/android/resources.ap_ > $T/android/aapt.log 2>&1; then
  cat $T/android/aapt.log; exit 1
fi

# The project keeps its own dorratia.zaiuk.Manifest (the permission names), so aapt's copy goes.
rm -f $T/generated-sources/r/dorratia/zaiuk/Manifest.java

# 4. One R per library package, with the app's ids, and full copies for the packages the code names.
python3 scripts/gen-library-r.py $T/android/R.txt $T/android/aar-dirs.txt $T/generated-sources/r \
  com.rey.dragbuttonlayout com.rey.vcodeedittext

# 5. Robolectric's view of the build, and the class path for running javac by hand.
cat > $T/generated-test-resources/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=dorratia.zaiuk
PROPS
ALL=$(find ~/.m2/repository/org/robolectric/android-all -name "android-all-*.jar" 2>/dev/null | head -1)
echo "$(cat $T/jar-classpath.txt):$PWD/$T/aar-classes:$ALL" > $T/cp.txt
