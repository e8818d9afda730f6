#!/bin/bash
# Run by Maven before compiling: unpacks each AAR in target/aar, puts its classes in
# target/classes, and links its resources and the app's with aapt2 into target/res.apk
# and the R classes (the app's and each AAR's package) in target/generated-sources/r.
set -e
cd target
rm -rf flat && mkdir -p flat classes generated-sources/r
recursos=() pacotes=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "flat/${dir#aar/}.zip"
    recursos+=(-R "flat/${dir#aar/}.zip")
  fi
  pacotes=$pacotes:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt2 compile --dir ../src/main/res -o flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
  --auto-add-overlay "${recursos[@]}" -R flat/app.zip --java generated-sources/r \
  --extra-packages "${pacotes#:}" -o res.apk
