#!/usr/bin/env bash
# Starts the app: the data server stand-in as its own process, then the launcher activity in
# Robolectric (example/java/.../StartApp), which prints what the first screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8123}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
java -cp "target/test-classes:target/classes:$(cat target/cp.txt)" stubserver.DataServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dnggf.server="http://127.0.0.1:$PORT"
