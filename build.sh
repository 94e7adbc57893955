#!/usr/bin/env bash
# Build helper, run by Maven at generate-sources (pom.xml, exec-maven-plugin):
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes into
#     target/classes, its res/ for aapt;
#  2. makes R for the app and every library package with Debian's aapt, and the resource
#     package Robolectric loads (target/app.ap_).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/generated-sources/aapt

# Packages whose R.java the first commit holds keep it: aapt makes no second one.
own_r=" $(cd src/main/java && find . -name R.java | sed 's|^\./||; s|/R.java$||; s|/|.|g' | tr '\n' ' ') "

res_args=()
packages=(com.garrilix.walk com.garrilix.answer com.hjq.bar)
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF'
        done
        # aapt v1 reads ids only in the <item type="id"> form.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec \
                sed -i -e 's/<id name=/<item type="id" name=/g' -e 's|</id>|</item>|g' {} +
        fi
        touch "$dir/.done"
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && [[ "$own_r" != *" $pkg "* ]]; then
        packages+=("$pkg")
    fi
done

own_res=(-S src/main/res)
[ -d stubs/res ] && own_res+=(-S stubs/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${own_res[@]}" "${res_args[@]}" \
    "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/aapt --extra-packages "$extra" -F $T/app.ap_
