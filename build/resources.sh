#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <target>/aars, puts their classes on the class path, and has
# Debian's aapt make R (the app's and each library's) and the resource apk that Robolectric loads.
set -euo pipefail
target=$1 framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=() pkgs=()
for aar in "$target"/aars/*/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # What Debian's aapt (v1) rejects in newer AARs: <id> tags, and android:lStar (not in its framework-res).
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"/d' -e '/<item name="android:lStar"/d' {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E 's#android:lStar="[^"]*"##g' {} +
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  "${assets[@]}" --auto-add-overlay --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar: put android:lStar (0x0101055c, absent from
# Debian's framework-res but present in the SDK that Robolectric runs) back into that styleable, in id order.
python3 - "$gen" <<'PY'
import pathlib, re, sys
for r in pathlib.Path(sys.argv[1]).rglob("R.java"):
    t = r.read_text()
    m = re.search(r"int\[\] ColorStateListItem = \{([^}]*)\};", t)
    if not m or "ColorStateListItem_android_lStar" in t:
        continue
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
    pos = sum(1 for i in ids if i < 0x0101055c)
    ids.insert(pos, 0x0101055c)
    t = t[:m.start(1)] + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + t[m.end(1):]
    t = re.sub(r"(ColorStateListItem_\w+ = )(\d+);", lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= pos)) + ";", t)
    t = t.replace("public static final int ColorStateListItem_alpha", "public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_alpha" % pos, 1)
    r.write_text(t)
PY
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.solbeno.dispositivos.monitoreoEvidence
PROPS
