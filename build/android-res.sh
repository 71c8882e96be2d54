#!/usr/bin/env bash
# Run by exec-maven-plugin in the generate-sources phase (see pom.xml); not meant to be run by hand.
#
#  1. Unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}
#     into target/aar/exploded/<file name>/.
#  2. Extracts each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test AARs such as androidx.test:monitor). Maven puts target/classes on
#     the compile class path and both dirs on the test class path, so that is where AAR classes
#     must be: Maven itself puts no AAR on a class path, and javac cannot read a jar inside a zip.
#  3. Links src/main/res + every AAR's res with Debian's aapt (v1) against the API-29
#     framework-res.apk:
#       target/generated-sources/r/**/R.java  the app's R and one R per library package
#                                             (all with the ids of this one link)
#       target/resources.ap_                  compiled resources + binary manifest (Robolectric)
#       target/R.txt                          symbol list
#
# Inputs come from the environment (set by the pom): BASEDIR BUILD_DIR CLASSES_DIR
# TEST_CLASSES_DIR AAPT FRAMEWORK_RES APP_PACKAGE.
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${APP_PACKAGE:?}"

die() { echo "android-res.sh: $*" >&2; exit 1; }

# Quiet on success (mvn -q stays quiet); everything goes to target/android-res.log, which is
# printed if a step fails.
mkdir -p "$BUILD_DIR" "$CLASSES_DIR"
LOG=$BUILD_DIR/android-res.log
exec 3>&2 >"$LOG" 2>&1
trap 'rc=$?; if [ $rc -ne 0 ]; then cat "$LOG" >&3; fi; exit $rc' EXIT
command -v "$AAPT" >/dev/null || die "'$AAPT' not found: apt-get install aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found: apt-get install android-framework-res"
command -v unzip >/dev/null || die "unzip not found: apt-get install unzip"

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
EXPLODED=$BUILD_DIR/aar/exploded
GEN=$BUILD_DIR/generated-sources/r
[ -f "$MANIFEST" ] || die "missing $MANIFEST"

# --- 0: jetify the libraries built on the old support library -------------------------------
# Glide 3.8.0 (jar: its classes go straight to the class path) and SwipeLayout 1.2.0 (AAR:
# exploded below with the others).
JET=$BUILD_DIR/jetify
if [ ! -f "$JET/out/.done" ]; then
  mkdir -p "$JET/out"
  java -cp "$JET/tool/*" "$BASEDIR/build/Jetify.java" \
    "$JET/in/glide-3.8.0.jar" "$JET/out/glide-3.8.0.jar" \
    "$JET/in/library-1.2.0.aar" "$BUILD_DIR/aar/main/swipelayout-1.2.0.aar"
  touch "$JET/out/.done"
fi
unzip -q -o "$JET/out/glide-3.8.0.jar" -d "$CLASSES_DIR" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]

# --- 1 + 2: unzip AARs, put their classes on the class paths ----------------------------------
explode() { # $1 = dir of .aar files, $2 = classes destination; sets EXPLODED_DIRS
  local aar name dest jar
  EXPLODED_DIRS=()
  mkdir -p "$2"
  shopt -s nullglob
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$EXPLODED/$name
    if [ ! -f "$dest/.exploded" ] || [ "$aar" -nt "$dest/.exploded" ]; then
      rm -rf "$dest"; mkdir -p "$dest"
      unzip -q -o "$aar" -d "$dest"
      touch "$dest/.exploded"
    fi
    for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
      # No MANIFEST.MF / module-info.class: a module-info.class in target/classes would turn the
      # app into a named module for javac. Exit code 11 only says an excluded name was absent.
      unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' \
        >/dev/null 2>&1 || [ $? -eq 11 ] || die "cannot unzip $jar"
    done
    EXPLODED_DIRS+=("$dest")
  done
  shopt -u nullglob
}

explode "$BUILD_DIR/aar/test" "$TEST_CLASSES_DIR"
echo "android-res.sh: classes of ${#EXPLODED_DIRS[@]} test AARs -> $TEST_CLASSES_DIR"
explode "$BUILD_DIR/aar/main" "$CLASSES_DIR"
main_aars=("${EXPLODED_DIRS[@]}")
echo "android-res.sh: classes of ${#main_aars[@]} main AARs -> $CLASSES_DIR"

# --- 3: aapt ---------------------------------------------------------------------------------
# -S order = priority (first wins): the app's res first, then the libraries. In this set no
# resource is defined by two AARs, so their relative order does not matter.
res_args=(-S "$APP_RES")
extra_packages=()
for dest in "${main_aars[@]}"; do
  [ -d "$dest/res" ] && res_args+=(-S "$dest/res")
  # A library gets an R class when its R.txt is not empty (AGP's rule): its classes.jar may
  # refer to <package>.R fields, and an AAR ships no R class.
  if [ -s "$dest/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dest/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # The first commit ships me.dm7.barcodescanner.zxing.R itself (with its own numbers).
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ "$pkg" != me.dm7.barcodescanner.zxing ] \
      && extra_packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${extra_packages[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  --output-text-symbols "$BUILD_DIR" \
  -F "$BUILD_DIR/resources.ap_"
{ set +x; } 2>/dev/null
echo "android-res.sh: $(find "$GEN" -name R.java | wc -l) R.java files, $(wc -l < "$BUILD_DIR/R.txt") symbols, $BUILD_DIR/resources.ap_"
