#!/bin/bash
# Run by Maven (antrun, generate-sources) in the project folder, right after
# dependency:copy-dependencies has put every AAR of the build (transitive ones too) in target/aars/.
#  1. unzip each AAR to target/aar/<group.artifact-version>/ and its classes (classes.jar, libs/*.jar)
#     into target/classes, which is on the class paths of kotlinc (K2), javac and surefire (kapt and the
#     K1 compiler leave the output folder off theirs: see the kapt execution in pom.xml and REPORT.md);
#  2. make the AARs' resources digestible for aapt v1 (they were built for aapt2 and API 30+);
#  3. aapt: the app's R.java (constants), a small R for every AAR package, target/resources.ap_;
#  4. com/android/tools/test_config.properties: where Robolectric finds manifest and resources.
set -euo pipefail
shopt -s nullglob
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Debian package android-framework-res (API 29)
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

# 1
rm -rf "$T/aar"; mkdir -p "$T/aar"
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
done
rm -rf "$T/aars"     # so that an AAR no longer in the build is gone next time too
for jar in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do
  unzip -qo "$jar" -d "$T/classes"      # META-INF/*.kotlin_module must come along: Kotlin needs them
done

# 2. aapt v1 rejects what aapt2 takes:
#    <id name="x"/>                      -> <item type="id" name="x"/>
#    <attr format=".." name="android:x"/> (a format on a framework attribute) -> no format
#    android:lStar (API 31; core 1.7+)   -> an app attribute android_lStar (same R field name) / dropped
#    <dimen>30%</dimen>                  -> <item type="dimen" format="fraction">
#    <macro> (material 1.7+)             -> inlined where used
#    "@id/x" above the "@+id/x" that defines it -> "@+id/x"
#    res/*-v30.. folders (may use framework resources that API 29 lacks) -> dropped
find "$T/aar" -path '*/res/values*/*.xml' -exec sed -i \
       -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
       -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
       -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
       -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
find "$T/aar" -path '*/res/values/*.xml' -exec \
  sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' {} + > "$T/macros.sed"
{ grep -rl --include='*.xml' '@macro/' "$T/aar" || true; } | xargs -r sed -i -f "$T/macros.sed" -f "$T/macros.sed" -e '/<macro /d'
rm -rf "$T"/aar/*/res/*-v3[0-9]*
find "$T/aar" -path '*/res/*.xml' ! -path '*/res/values*' -exec sed -i -e 's|"@id/|"@+id/|g' -e 's| android:lStar="[^"]*"||g' {} +

# 3. The first -S wins, so the app's resources override the libraries'.
res=(-S src/main/res)
for d in "$T"/aar/*/res; do res+=(-S "$d"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$T/src"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/src" -F "$T/resources.ap_"

# AAR classes use their own package's R (androidx.appcompat.R$attr, ...), which AARs don't ship.
# Rather than aapt's --extra-packages (a full copy of the app's R for each of ~60 packages: 140 MB of
# source, +20 s of javac), each library's R$x extends the app's R$x: the JVM finds static fields
# in superclasses, and javac and kotlinc accept libpackage.R.id.x in source too.
APP_R="$T/src/${PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
inner=$(sed -n 's/^ *public static class \([a-z_]*\) *{.*/\1/p' "$APP_R")
for lib in $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T"/aar/*/AndroidManifest.xml | sort -u | grep -vx "$PKG"); do
  mkdir -p "$T/src/${lib//.//}"
  { echo "package $lib; public final class R {"
    for c in $inner; do echo "  public static final class $c extends $PKG.R.$c {}"; done
    echo "}"; } > "$T/src/${lib//.//}/R.java"
done

# 4
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
