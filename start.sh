#!/usr/bin/env bash
# Starts the backend stand-in on 127.0.0.1:8080 and launches the app under Robolectric from the
# manifest's launcher activity. Reads one command a line from standard input:
#   tap NAME | type NAME TEXT | back | wait SECONDS
# and after the launch and each command prints the screen and writes target/screens/NN.png.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
if ! mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt \
    -Dmdep.includeScope=test < /dev/null > target/start-build.log 2>&1; then
  cat target/start-build.log >&2
  exit 1
fi
exec java ${JAVA_OPTS:-} -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Djava.io.tmpdir=target \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.lormetix.voicecalculator.Start
