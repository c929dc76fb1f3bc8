#!/usr/bin/env bash
# Starts the program: the window (javaapplication6.Main), or with --console the console driver
# (javaapplication6.mparser.Driver). It runs in target/run/app: the folders the program writes
# into, and the example files (../tool/queens), are beside it. The stand-in OPL runner (stubs/)
# is put on PATH.
set -e
root=$(cd "$(dirname "$0")" && pwd)
run="$root/target/run"
if [ ! -f "$root/target/opl-model-test-bench.jar" ]; then
  (cd "$root" && mvn -B -q -DskipTests package)
fi
for folder in app TEMP CONSTR/M CONSTR/P ct oplTestFile oplLocFile oplCorrFile forallOPL LOG; do
  mkdir -p "$run/$folder"
done
(cd "$root/tool" && find . -type f) | while read -r file; do
  [ -e "$run/tool/$file" ] || install -D -m 644 "$root/tool/$file" "$run/tool/$file"
done
export PATH="$root/stubs:$PATH"
main=javaapplication6.Main
if [ "$1" = "--console" ]; then
  main=javaapplication6.mparser.Driver
fi
cd "$run/app"
exec java -cp "$root/target/opl-model-test-bench.jar" "$main"
