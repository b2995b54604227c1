# Unpacks the AARs that Maven copied into target/, then makes R and the resource apk with Debian's aapt.
set -e
cd target
rm -rf aar-x && pkgs= && res=
for a in aar/*.aar aar-test/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar) x=aar-x/$(basename "$a" .aar)
  out=classes
  if [ "${a%%/*}" = aar-test ]; then [ -e "aar/$n.aar" ] && continue; out=test-classes; fi
  mkdir -p "$x" $out && unzip -qo "$a" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = classes ] || continue
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x"/AndroidManifest.xml | head -1)
  [ -n "$(ls -A "$x"/res 2>/dev/null)" ] && res="$res -S $x/res"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F app.ap_
