#!/usr/bin/env bash
# Links the app's resources with every AAR's res/ (Debian's aapt v1 against the API 29 framework) into
# target/resources.ap_, writes R.java with final ids for com.torsarex.www and, for each library package,
# an R whose nested classes extend the app's, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
main=$(cd ../src/main && pwd); aars=$(cd ../aars/target/aar-res && pwd)
t=$(pwd)/target; gen=$t/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$t/test-classes/com/android/tools"
args=(-S "$main/res")
for d in "$aars"/*/res; do args+=(-S "$d"); done
[ -d "$main/assets" ] && args+=(-A "$main/assets")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_"
r=$gen/com/torsarex/www/R.java
sed -i 's/public static final class/public static class/' "$r"
kinds=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$r")
while read -r p; do
  d=$gen/${p//.//}; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends com.torsarex.www.R.$k {}"; done
    echo "}"; } > "$d/R.java"
done < "$aars/packages.txt"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.torsarex.www\n' \
  "$main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
