#!/usr/bin/env bash
# Starts the server stand-in (stubs/server) on 127.0.0.1:${1:-8686}; needs only a JDK and Gson from the local Maven repo.
set -e
cd "$(dirname "$0")/../.."
GSON=$(find ~/.m2/repository/com/google/code/gson/gson -name 'gson-2.10.1.jar' | head -1)
[ -n "$GSON" ] || { mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1; GSON=$(find ~/.m2/repository/com/google/code/gson/gson -name 'gson-2.10.1.jar' | head -1); }
mkdir -p target/standin
javac -nowarn -encoding UTF-8 -d target/standin -cp "$GSON" stubs/server/src/standin/*.java
exec java -cp "target/standin:$GSON" standin.StandInServer "${1:-8686}" stubs/server/data.json
