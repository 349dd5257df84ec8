set -e
cd target
for a; do d=${a##*/}; unzip -qod $d $a; unzip -qod classes $d/classes.jar; mkdir -p $d/res
  S="$S -S $d/res" P=$P:$(sed -n 's/.*package="\([^"]*\).*/\1/p' $d/AndroidManifest.xml); done
sed -i 's/<id /<item type="id" /' */res/values/*
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -J . -F app.apk --extra-packages $P -I /usr/share/android-framework-res/framework-res.apk
javac -d classes $(find -name R.java)
