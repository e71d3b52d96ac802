#!/usr/bin/env bash
# Usage:
#   android-res.sh unpack AAR_DIR OUT_DIR    unpack each AAR_DIR/*.aar into OUT_DIR/<name>/
#   android-res.sh aapt                      compile resources (env below)
# aapt step: app + unpacked-AAR resources compiled by aapt (v1) against the API-29 framework:
#  - R.java for the app package and for every AAR package that has resources
#  - a resources APK (.ap_) that Robolectric loads in binary-resources mode.
set -euo pipefail
JAR=${JAR:-jar}
case "$1" in
unpack)
  src=$(cd "$2" && pwd); mkdir -p "$3"; out=$(cd "$3" && pwd)
  mkdir -p "$out"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    rm -rf "$out/$n"; mkdir -p "$out/$n"
    (cd "$out/$n" && "$JAR" xf "$f" classes.jar res AndroidManifest.xml R.txt libs)
  done
  # aapt2-only syntax that aapt (v1) rejects, rewritten to the aapt1 equivalent:
  #  <id name="x"/>                     -> <item type="id" name="x"/>
  #  <attr format=".." name="android:x"/> -> <attr name="android:x"/>  (framework attrs keep their own format)
  find "$out" -path '*/res/values*' -name '*.xml' -exec sed -E -i \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  #  <dimen name="x">30%</dimen>         -> <item name="x" type="dimen" format="fraction">30%</item>
  find "$out" -path '*/res/values*' -name '*.xml' -exec sed -E -i \
    -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # resource dirs for API levels above the framework given to aapt cannot compile (they reference
  # newer android: resources, e.g. @android:color/system_neutral1_1000 in values-v31): drop them
  for dir in "$out"/*/res/*-v[0-9]*; do
    [ -d "$dir" ] || continue
    v=${dir##*-v}; v=${v%%[!0-9]*}
    if [ "$v" -gt "${MAX_RES_API:-29}" ]; then rm -rf "$dir"; fi
  done
  #  <macro name="m">v</macro> + "@macro/m" (aapt2 compile-time text macros, material >= 1.7): expand and drop
  find "$out" -path '*/res/*' -name '*.xml' | perl -e '
    my @all = split /\n/, do { local $/; <STDIN> }; my %m;
    for my $f (grep { m{/res/values[^/]*/[^/]+\.xml$} } @all) {
      open my $h, "<", $f or die; local $/; my $t = <$h>; close $h;
      $m{$1} = $2 while $t =~ m{<macro name="([^"]+)">(.*?)</macro>}gs;
    }
    exit 0 unless %m;
    for my $f (@all) {
      open my $h, "<", $f or die; local $/; my $t = <$h>; close $h; my $o = $t;
      $t =~ s{[ \t]*<macro name="[^"]+">.*?</macro>\n?}{}gs;
      for (1..10) { last unless $t =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : die "undefined macro $1 in $f\n"}ge; }
      if ($t ne $o) { open my $w, ">", $f or die; print $w $t; close $w; }
    }'
  #  forward references "@id/x" in layouts etc. -> "@+id/x" (aapt1 has no forward id references)
  find "$out" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  ;;
aapt)
  : "${AAPT:?}" "${FRAMEWORK_RES:?}" "${MANIFEST:?}" "${APP_RES:?}" "${AARS:?}" "${GEN:?}" "${APK:?}"
  args=(-S "$APP_RES")
  pkgs=()
  for d in "$AARS"/*/; do
    d=${d%/}
    [ -d "$d/res" ] || continue
    args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "${APP_PACKAGE:-}" | paste -sd: -)
  rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MANIFEST" -I "$FRAMEWORK_RES" "${args[@]}" \
    -J "$GEN" -F "$APK" --extra-packages "$extra" \
    --output-text-symbols "$(dirname "$APK")"
  ;;
esac
