#!/bin/sh
# Run by Maven (generate-sources) from the project's folder. Unpacks the classes of the AARs that
# maven-dependency-plugin copied (target/aar for the app, target/aar-test for the tests only),
# then makes R and the resource package target/app.ap_ with aapt.
set -e
cd target
rm -rf aar-unpacked
mkdir -p aar-unpacked classes test-classes generated-sources/r
res=""
packages=""
for aar in aar/*.aar aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    into=classes
    case "$aar" in aar-test/*)
        [ -f "aar/$name.aar" ] && continue
        into=test-classes ;;
    esac
    dir=aar-unpacked/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$into"
    done
    if [ "$into" = classes ] && [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "${packages#:}" -F app.ap_
