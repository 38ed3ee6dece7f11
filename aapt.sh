#!/usr/bin/env bash
# Android step of the Maven build. maven-antrun-plugin runs it in generate-sources, in the project
# directory, after maven-dependency-plugin copied the AARs to target/aar (test-only AARs: target/aar-test).
#  1. unzip each AAR; its classes.jar (+ libs/*.jar) goes into target/classes (target/test-classes for
#     test-only AARs), which is on the class path of kotlinc, javac and Surefire;
#  2. Debian's aapt (v10) compiles target/res (src/main/res as the binding generator wrote it) + every AAR's res/ against $ANDROID_FRAMEWORK
#     (default: Debian's framework-res.apk, API 29)
#     into target/resources.ap_ and the app's R.java; each AAR package gets an R.java holding the
#     symbols listed in its R.txt, with the final ids from the app's R.txt;
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
set -euo pipefail
# framework resources to link against, and the highest -vNN resource folder they can satisfy
FW=${ANDROID_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
MAX_RES=${ANDROID_MAX_RES:-29}
MANIFEST=src/main/AndroidManifest.xml
T=target
GEN=$T/generated-sources/r

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  echo "aapt.sh: installing aapt, android-framework-res and unzip with apt-get" >&2
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq >/dev/null && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

unpack() { # $1: folder of *.aar, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
mkdir -p $T/classes $T/test-classes
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes
# two AARs with the same class (e.g. room-runtime and room-runtime-android) would silently overwrite each other
dups=$(for j in $T/aar*/*/classes.jar; do unzip -Z1 "$j" | grep '\.class$' | sed "s|\$|  $j|"; done \
       | sort | awk '{ if ($1 == prev) print prevline "\n" $0; prev = $1; prevline = $0 }' | sort -u)
if [ -n "$dups" ]; then echo "aapt.sh: the same class comes from two AARs; exclude one:"; echo "$dups" | head -20; exit 1; fi

# aapt 1 rejects some aapt2-era syntax found in AAR resources; rewrite it:
#  <id name="x"/> shorthand -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/> in a declare-styleable -> <attr name="android:x"/>
#  <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction" ...>
#  "@id/x" in layouts etc. when the defining "@+id/x" is read later -> "@+id/x"
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find $T/aar -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
#  <macro name="x">v</macro> (material >= 1.9) -> replace every @macro/x in that AAR by v
for v in $T/aar/*/res/values/values.xml; do
  grep -q '<macro ' "$v" || continue
  sed -n -E 's#^[[:space:]]*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#p' "$v" | sed 's/&/\\&/g' > $T/macros.sed
  sed -i -E '/^[[:space:]]*<macro name=/d' "$v"
  find "${v%/values/values.xml}" -name '*.xml' -exec sed -i -f $T/macros.sed {} +
done

APP_PKG=$(pkg_of $MANIFEST)
RES=()                                # the first -S wins when two define the same resource
[ -d $T/res ] && RES+=(-S $T/res)   # src/main/res as the binding generator wrote it
for d in $T/aar/*/; do if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi; done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)

rm -rf $GEN && mkdir -p $GEN
# --max-res-version: skip AAR folders (values-v31, ...) newer than the framework (framework-res.apk: API 29)
aapt package -f -m --auto-add-overlay --max-res-version $MAX_RES \
  -M $MANIFEST -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J $GEN -F $T/resources.ap_ --output-text-symbols $T

# R classes of the AAR packages (their classes.jar reference e.g. androidx.appcompat.R$attr)
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(pkg_of "$d/AndroidManifest.xml"); [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/${p//.//}"; cat "$d/R.txt" >> "$GEN/${p//.//}/R.txt"
done
for txt in $(find $GEN -name R.txt); do
  p=$(dirname "${txt#$GEN/}"); p=${p//\//.}
  awk -v pkg="$p" '
    NR == FNR { k = $2 " " $3; jt[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    (k = $2 " " $3) in val && !(k in seen) { seen[k] = 1; body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' $T/R.txt "$txt" > "${txt%.txt}.java"
  rm "$txt"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOF
