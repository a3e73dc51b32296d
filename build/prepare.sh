#!/bin/bash
# The build's generate-sources step (run by exec-maven-plugin, after maven-dependency-plugin has copied the AARs to
# target/aars):
#  1. copies src/main/java and stubs/ to target/src, less the files that build/excluded.txt lists;
#  2. unpacks each AAR and puts its classes where javac and kotlinc look first (target/classes);
#  3. compiles the AARs' and the app's resources with aapt2 and links them against Debian's framework-res.apk, with
#     the ids that the tree's R.java files spell out kept (--stable-ids) and with the app's assets (src/main/assets);
#     writes R.java for the app, for the other R packages that the code imports and for each AAR package, the linked
#     resource APK, and Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.ca.jalvabex.deliverer
RES=${RES:-src/main/res}

# 1. sources
rm -rf $T/src; mkdir -p $T/src
grep -v '^\s*#' build/excluded.txt | sed 's/\s*#.*//; /^\s*$/d' > $T/excluded.lst || true
cp -r src/main/java/. $T/src/
[ -d stubs ] && cp -r stubs/. $T/src/
while read -r f; do rm -rf "$T/src/${f#src/main/java/}"; done < <(sed 's|^stubs/|src/main/java/|' $T/excluded.lst)
find $T/src -type f ! -name '*.java' ! -name '*.kt' -delete

# 2. AARs
rm -rf $T/generated-sources/r
mkdir -p $T/aar $T/flat $T/generated-sources/r $T/generated-test-resources/com/android/tools $T/classes
overlays=() packages=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o -d "$d" "$a" classes.jar 'res/*' AndroidManifest.xml || [ $? = 11 ]   # 11: a pattern matched nothing
    [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"
    touch "$d/.done"
  fi
  [ -f "$d/classes.jar" ] && unzip -q -o -d $T/classes "$d/classes.jar" -x 'META-INF/*'
  # Kotlin finds top-level functions (core-ktx's bundleOf ...) through META-INF/*.kotlin_module
  [ -f "$d/classes.jar" ] && { unzip -q -o -d $T/classes "$d/classes.jar" 'META-INF/*.kotlin_module' || [ $? = 11 ]; }
  [ -d "$d/res" ] && overlays+=(-R "$T/flat/$n.zip")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$p" in androidx.recyclerview|androidx.lifecycle.runtime|"") ;; *) packages+=("$p");; esac
done

# 3. resources. R packages that the code imports, less the app's own and those whose R.java the tree holds
inTree=$(find src/main/java -name R.java | sed 's|^src/main/java/||; s|/R.java$||; s|/|.|g')
for p in $(grep -rhoE '^import [a-z][a-z0-9_.]*\.R;?$' src/main/java | sed 's/^import //; s/\.R;\?$//' | sort -u); do
  case " $APP $inTree " in *" $p "*) ;; *) packages+=("$p");; esac
done
# the ids that R.java files in the tree spell out keep their values
find src/main/java -name R.java -exec awk '
  /class [a-z_0-9]+ *\{/ { match($0, /class [a-z_0-9]+/); type = substr($0, RSTART + 6, RLENGTH - 6); sub(/_2$/, "", type) }
  type != "styleable" && /static (final )?int [A-Za-z_0-9]+ *= *[0-9]+;/ {
    match($0, /int [A-Za-z_0-9]+/); name = substr($0, RSTART + 4, RLENGTH - 4)
    match($0, /= *[0-9]+/); id = substr($0, RSTART + 1, RLENGTH - 1) + 0
    printf "'$APP':%s/%s = 0x%08x\n", type, name, id }' {} + | sort -u > $T/stable-ids.txt
rm -f $T/flat/app.zip
aapt2 compile --dir $RES -o $T/flat/app.zip
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --auto-add-overlay --stable-ids $T/stable-ids.txt \
  "${overlays[@]}" $T/flat/app.zip
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
P
