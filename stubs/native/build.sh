#!/bin/sh
# Builds the stand-in native library for this machine: build.sh <basedir> <target dir>
# Output: <target dir>/native/libxgsdk.so (load with -Djava.library.path=<target dir>/native).
set -e
BASE=${1:-.}
OUT=${2:-$BASE/target}/native
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/libxgsdk.so" "$BASE/stubs/native/xgsdk.c"
