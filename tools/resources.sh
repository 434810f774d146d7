#!/usr/bin/env bash
# Resource step of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs onto the class path, compiles and links all resources with Debian's aapt2 against
# framework-res.apk, keeps the committed R.java ids (stable ids, checked), writes the libraries' R classes
# and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/res $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/overlay/res/values

# 1. AARs: classes onto the class path, res compiled once per AAR.
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o $T/res/$n.zip; fi
  touch "$d/.done"
done

# 2. The app's resources.
rm -f $T/res/app.zip
aapt2 compile --dir src/main/res -o $T/res/app.zip

# 3. Stable ids from the committed R classes.
python3 - "$T/ids.txt" src/main/java/eureka/futbolecuadorapp/R.java src/main/java/com/google/android/play/corecommon/R.java <<'PY'
import re, sys
out = open(sys.argv[1], 'w')
for path in sys.argv[2:]:
    kind = None
    for line in open(path):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: kind = m.group(1); continue
        m = re.match(r'\s*public static int (\w+)\s*=\s*(\w+);', line)
        if m and kind:
            name, value = m.group(1), int(m.group(2), 0)
            if kind == 'style': name = name.replace('_', '.')
            out.write(f'eureka.futbolecuadorapp:{kind}/{name} = 0x{value:08x}\n')
PY

# 4. API 29 lacks android:attr/lStar, which androidx.core needs: a tiny overlay package declares it.
if [ ! -f $T/overlay.apk ]; then
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/overlay/AndroidManifest.xml
  printf '<resources>\n<attr name="lStar" format="float"/>\n<public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n' > $T/overlay/res/values/public.xml
  aapt package -x -M $T/overlay/AndroidManifest.xml -S $T/overlay/res -F $T/overlay.apk
fi

# 5. Link: the app's resources last, so they win.
libs=(); for z in $T/res/*.zip; do if [ "$z" != $T/res/app.zip ]; then libs+=(-R "$z"); fi; done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt2 link -I $FW -I $T/overlay.apk --manifest src/main/AndroidManifest.xml --min-sdk-version 21 \
  --target-sdk-version 34 --auto-add-overlay --no-version-vectors "${libs[@]}" -R $T/res/app.zip "${assets[@]}" \
  --stable-ids $T/ids.txt --output-text-symbols $T/R.txt -o $T/resources.ap_

# 6. Check the committed ids, then write an R class per library package.
python3 - $T <<'PY'
import os, re, sys, glob
T = sys.argv[1]
final = {}
for line in open(f'{T}/R.txt'):
    p = line.split(' ', 3)
    final[(p[1], p[2])] = (p[0], p[3].strip())
bad = []
for line in open(f'{T}/ids.txt'):
    m = re.match(r'[\w.]+:(\w+)/(\S+) = (0x\w+)', line)
    kind, name, value = m.group(1), m.group(2).replace('.', '_'), m.group(3)
    if int(final.get((kind, name), ('', '0'))[1], 0) != int(value, 0): bad.append(f'{kind}/{name}')
if bad:
    sys.exit('committed R entries missing or moved after linking: ' + ' '.join(bad))
done = {'eureka.futbolecuadorapp', 'com.google.android.play.corecommon'}
for d in sorted(glob.glob(f'{T}/aar/*')):
    if not os.path.exists(f'{d}/R.txt') or os.path.getsize(f'{d}/R.txt') == 0: continue
    pkg = re.search(r'package="([\w.]+)"', open(f'{d}/AndroidManifest.xml').read()).group(1)
    if pkg in done: continue
    done.add(pkg)
    kinds = {}
    for line in open(f'{d}/R.txt'):
        p = line.split(' ', 3)
        if (p[1], p[2]) in final: kinds.setdefault(p[1], []).append((p[0], p[2]) + final[(p[1], p[2])][1:])
    src = [f'package {pkg};', 'public final class R {']
    for kind, fields in kinds.items():
        src.append(f'  public static final class {kind} {{')
        src += [f'    public static final {t} {n} = {"new int[]" + v if t == "int[]" else v};' for t, n, v in fields]
        src.append('  }')
    src.append('}')
    out = f'{T}/generated-sources/r/' + pkg.replace('.', '/')
    os.makedirs(out, exist_ok=True)
    open(f'{out}/R.java', 'w').write('\n'.join(src) + '\n')
PY

# 7. Robolectric reads the linked resources and manifest from here.
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=eureka.futbolecuadorapp
P
