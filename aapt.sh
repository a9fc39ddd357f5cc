#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts the AARs' classes into target/classes and runs
# Debian's aapt over the app's and the AARs' resources, giving R sources, the resources apk and
# Robolectric's test_config.properties.
set -e
t=$PWD/target; res=; pkgs=
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aars/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do  # 11: a jar with nothing but META-INF
    [ ! -f $j ] || unzip -qo $j -x 'META-INF/*' -d $t/classes || [ $? = 11 ]
  done
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages ${pkgs#:} -J $t/generated-sources/r -F $t/resources.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.garberen.app\n' \
  $t/resources.apk $PWD/src/main/AndroidManifest.xml > $t/test-classes/com/android/tools/test_config.properties
