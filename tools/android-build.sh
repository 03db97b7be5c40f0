#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources (see pom.xml):
# unpacks the AARs that the dependency plugin copied to target/aar (classes into target/classes),
# links their res/ with src/main/res by Debian's aapt into target/resources.ap_ and the R classes,
# writes Robolectric's test_config.properties, builds the native-lib stand-in (stubs/native-lib)
# and makes the backend stand-in's TLS key and the clients' trust store (target/tls).
# Usage: android-build.sh <framework-res.apk> <java.home>
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1; javahome=$2
t=$PWD/target; gen=$t/generated-sources/r
mkdir -p "$t/classes" "$gen" "$t/native"

# AAR order gives aapt's precedence: dependents before what they depend on.
order="material appcompat appcompat-resources"
res_args=(-S src/main/res); packages=()
for aar in "$t"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
  fi
done
# core 1.9's ColorStateListItem names android:lStar (API 31), which Android 10's framework lacks:
# it is dropped from the table, and R's index for it is given the library's own lStar attribute.
sed -i '/name="android:lStar"/d' "$t"/aar/core-1.9.0/res/values/values.xml
seen=" "
for aar in $(for n in $order; do ls "$t"/aar/$n-[0-9]*.aar; done; ls "$t"/aar/*.aar); do
  dir=${aar%.aar}
  case "$seen" in *" $dir "*) continue;; esac
  seen="$seen$dir "
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = androidx.cardview ] || packages+=("$pkg")   # cardview's R is src/main/java/androidx/cardview/R.java
done
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$framework" -J "$gen" -F "$t/resources.ap_" \
  --extra-packages "$extra"
lstar=$(grep -o 'ColorStateListItem_lStar = [0-9]*' "$gen/androidx/core/R.java" | grep -o '[0-9]*$')
sed -i "s/public static final int ColorStateListItem_lStar = /public static final int ColorStateListItem_android_lStar = $lstar;\n&/" "$gen/androidx/core/R.java"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.torlalin.thefleetmanager
PROPS

gcc -shared -fPIC -I"$javahome/include" -I"$javahome/include/linux" stubs/native-lib/native-lib.c \
  -o "$t/native/libnative-lib.so"

# The backend stand-in's key for the hosts of tools/hosts, and a trust store holding its certificate.
if [ ! -f "$t/tls/trust.p12" ]; then
  mkdir -p "$t/tls" && cd "$t/tls"
  keytool -genkeypair -alias fleet -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.fleetco.example \
    -ext SAN=dns:api.fleetco.example,dns:fleetdb.example,dns:maps.googleapis.com,dns:fleetco.example \
    -keystore server.p12 -storetype PKCS12 -storepass fleetpass -keypass fleetpass
  keytool -exportcert -rfc -alias fleet -keystore server.p12 -storepass fleetpass -file server.cer
  keytool -importcert -noprompt -alias fleet -file server.cer -keystore trust.p12 -storetype PKCS12 -storepass fleetpass
  cd - >/dev/null
fi
