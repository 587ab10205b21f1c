#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class paths, and makes the R classes of the app and of each
# library with Debian's aapt, together with target/resources.ap_ for Robolectric.
set -euo pipefail
t=target
for scope in main test; do
  out=$t/classes
  [ $scope = test ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/aar/$scope/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $out -x 'META-INF/*'; fi
  done
done
res=() packages=()
for dir in $t/aar/main/*/; do
  [ -d "$dir/res" ] || continue
  # Debian's aapt rejects the short <id name=.../> form.
  find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
  res+=(-S "$dir/res")
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
