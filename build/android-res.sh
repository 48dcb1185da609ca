#!/usr/bin/env bash
# Android resources and AAR classes for the Maven build. Maven runs this in generate-sources
# (exec-maven-plugin); it needs unzip and Debian's aapt + android-framework-res, which
# build/install-tools.sh installs (run that first, as root: it is not part of Maven).
#
# Inputs (environment, set by the pom): BASEDIR TARGET APP_PACKAGE SKIP_R_PACKAGES FRAMEWORK_RES,
# and the ordered AAR lists that maven-dependency-plugin wrote to $TARGET/android/aars-{main,test}.txt.
# Outputs:
#   $TARGET/classes                   classes.jar + libs/*.jar of every main AAR (the compile
#                                     and test class paths both start with this folder)
#   $TARGET/test-classes              classes of test-only AARs (Robolectric's androidx.test:monitor)
#   $TARGET/android/resources.ap_     app + library resources and all assets, compiled by aapt
#   $TARGET/android/R.txt             every symbol with the id aapt gave it
#   $TARGET/generated-sources/aapt-r  R.java of each library package (the app's R is hand-written)
#   $TARGET/test-classes/com/android/tools/test_config.properties   (read by Robolectric)
set -euo pipefail
A=$TARGET/android
RGEN=$TARGET/generated-sources/aapt-r
command -v aapt >/dev/null || { echo "android-res: aapt missing: run build/install-tools.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res: $FRAMEWORK_RES missing: run build/install-tools.sh" >&2; exit 1; }

rm -rf "$A/aar" "$A/assets" "$A/symbols" "$A/r-app" "$RGEN"
mkdir -p "$A/aar" "$A/assets" "$A/symbols" "$A/r-app" "$RGEN" "$TARGET/classes" "$TARGET/test-classes"

# unpack AAR $1 as number $2 into $A/aar/NNN-<file name>; prints that folder
unpack() {
  local d
  d="$A/aar/$(printf %03d "$2")-$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  echo "$d"
}

# classes.jar and libs/*.jar of unpacked AAR $1 into class folder $2
# (META-INF/*.kotlin_module stay: kotlinc finds top-level extension functions through them)
classes_into() {
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

# Make a library's res/ acceptable to aapt 1 (Android 10) and its API 29 framework:
#  - every id of the library's R.txt is declared up front, in res-ids/values/ids.xml (passed to
#    aapt after res/): aapt 1 rejects a layout that uses @id/x above the @+id/x (material)
#  - res/*-v30 .. *-v39 are dropped: they use API 31+ framework resources
#    (@android:color/system_neutral1_600, android:lStar, ...) that API 29 lacks (material >= 1.9)
#  - <macro name="m">v</macro> (aapt2 only) is expanded: @macro/m becomes v (material >= 1.9)
#  - <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/> (lifecycle, savedstate, ...)
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/> (constraintlayout): aapt 1
#    takes a format on a framework attr as a second definition
#  - <attr name="android:lStar"/> (API 31) -> <attr format="float" name="android_lStar"/> (core
#    >= 1.7): the R field keeps its name, ColorStateListItem_android_lStar, and stays unset
#  - <dimen>30%</dimen> -> <item type="dimen" format="fraction"> (material >= 1.9)
fix_res() {
  local d=$1 f
  [ -d "$d/res" ] || return 0
  if grep -q '^int id ' "$d/R.txt" 2>/dev/null; then
    mkdir -p "$d/res-ids/values"
    { echo '<resources>'
      awk '$1 == "int" && $2 == "id" { print "  <item type=\"id\" name=\"" $3 "\"/>" }' "$d/R.txt"
      echo '</resources>'; } > "$d/res-ids/values/ids.xml"
  fi
  rm -rf "$d"/res/*-v3[0-9]
  if grep -qs '<macro ' "$d"/res/values/*.xml; then
    sed -n -E 's#^[[:space:]]*<macro name="([^"]*)">([^<]*)</macro>.*#s|@macro/\1(["<])|\2\\1|g#p' \
      "$d"/res/values/*.xml > "$d/macros.sed"
    find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" {} +
    sed -i -E '/^[[:space:]]*<macro name=/d' "$d"/res/values/*.xml
  fi
  for f in "$d"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr format="float" name="android_lStar"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      "$f"
  done
}

# Main AARs in pom order (an artifact before the ones it uses). aapt takes the app's res/ first
# (the base), then each library's res/ as an overlay: earlier ones win over later ones.
MAIN_LIST=$(tr -d '\n' < "$A/aars-main.txt")
IFS=: read -r -a MAIN <<< "$MAIN_LIST"
IFS=: read -r -a ALL <<< "$(tr -d '\n' < "$A/aars-test.txt")"
# aapt 1 insists that attr is type 1 ("First type is not attr!"), but R.java pins anim at 0x7f01
# and attr at 0x7f04: aapt builds from a copy of the app res whose public.xml has the two type ids
# exchanged, and swap-types.py exchanges them back in the .ap_ and R.txt afterwards.
rm -rf "$A/app-res" && cp -r "$BASEDIR/src/main/res" "$A/app-res"
sed -i -E -e '/type="attr"/s/id="0x7f04/id="0x7fXX/' -e '/type="anim"/s/id="0x7f01/id="0x7f04/' \
  -e 's/id="0x7fXX/id="0x7f01/' "$A/app-res/values/public.xml"
RES=(-S "$A/app-res")
n=0; npkg=0
for aar in "${MAIN[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n + 1)); d=$(unpack "$aar" $n)
  classes_into "$d" "$TARGET/classes"
  fix_res "$d"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -d "$d/res-ids" ]; then RES+=(-S "$d/res-ids"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$A/assets/"; fi
  # a library with resources (non-empty R.txt) gets an R class; AARs of one package share it
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case ",$SKIP_R_PACKAGES,$APP_PACKAGE," in
      *",$pkg,"*) ;;
      *) cat "$d/R.txt" >> "$A/symbols/$pkg.txt" ;;
    esac
  fi
done
# test-only AARs: classes only
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  case ":$MAIN_LIST:" in *":$aar:"*) continue ;; esac
  n=$((n + 1)); d=$(unpack "$aar" $n)
  classes_into "$d" "$TARGET/test-classes"
done
# app assets last, so they win over library assets. They must go into the .ap_: Robolectric
# 4.18 reads assets from android_resource_apk only (android_merged_assets is ignored).
if [ -d "$BASEDIR/src/main/assets" ]; then cp -r "$BASEDIR/src/main/assets/." "$A/assets/"; fi

# -J is needed for --output-text-symbols (R.txt); aapt's app R.java in $A/r-app is not used
aapt package -f --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES[@]}" \
  -A "$A/assets" \
  --output-text-symbols "$A" -J "$A/r-app" \
  -F "$A/resources.ap_"
python3 "$BASEDIR/build/swap-types.py" "$A/resources.ap_" "$A/R.txt" 01 04

# Library R classes: the symbols of each library's own R.txt, with the ids aapt gave them.
# (aapt --extra-packages would instead write the whole table into every package: 50 x 2.3 MB.)
for sym in "$A"/symbols/*.txt; do
  [ -f "$sym" ] || continue
  pkg=$(basename "$sym" .txt); npkg=$((npkg + 1))
  mkdir -p "$RGEN/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { want[$2 " " $3] = 1; next }
    !(($2 " " $3) in want) { next }
    {
      t = $2
      if (!(t in body)) order[++n] = t
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); line = "    public static final int[] " $3 " = " v ";" }
      else line = "    public static final int " $3 " = " $4 ";"
      body[t] = body[t] line "\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= n; i++)
        printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
      print "}"
    }' "$sym" "$A/R.txt" > "$RGEN/${pkg//.//}/R.java"
done

# Every value of the hand-written R classes (the app's, and committed library ones such as
# com.google.android.play.corecommon) must be the id aapt gave: res/values/public.xml pins them.
check_r() {
  awk '
    function hex(s,   i, v) { s = tolower(s); sub(/^0x/, "", s); v = 0
      for (i = 1; i <= length(s); i++) v = v * 16 + index("0123456789abcdef", substr(s, i, 1)) - 1
      return v }
    FNR == NR { if ($1 == "int") val[$2 " " $3] = hex($4); next }
    /static final class [a-z]+/ { match($0, /class [a-z]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
    /^[ \t]*(public static int )?[A-Za-z0-9_]+ = -?[0-9]+;/ {
      s = $0; sub(/^[ \t]*(public static int )?/, "", s); split(s, p, /[ =;]+/); nm = p[1]; v = p[2]
      if (t == "styleable") next
      if (!((t " " nm) in val)) print "  " FILENAME ": R." t "." nm " is not in the resources"
      else if (val[t " " nm] != v + 0) printf "  %s: R.%s.%s = 0x%x, aapt gave 0x%x\n", FILENAME, t, nm, v, val[t " " nm]
    }' "$A/R.txt" "$1"
}
bad=""
for r in "$BASEDIR/src/main/java/${APP_PACKAGE//.//}/R.java" \
         $(for p in ${SKIP_R_PACKAGES//,/ }; do echo "$BASEDIR/src/main/java/${p//.//}/R.java"; done); do
  if [ -f "$r" ]; then bad+=$(check_r "$r"); fi
done
if [ -n "$bad" ]; then
  echo "android-res: hand-written R values differ from aapt's ids (pin them in res/values/public.xml):" >&2
  echo "$bad" >&2
  exit 1
fi

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_merged_assets=$A/assets
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res: $n AARs, $npkg library R classes, $(wc -l < "$A/R.txt") symbols -> $A/resources.ap_"
