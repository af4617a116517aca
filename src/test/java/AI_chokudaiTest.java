/*
 * Tests AI_chokudai by feeding it text game states, either through main with redirected standard
 * streams or by calling init(seed) and then think(state), and checking the command lines it
 * returns. The checks cover the output format, escaping a bomb, placing magic next to a trapped
 * enemy, and how the seed picks between equally good moves.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class AI_chokudaiTest {

	// Enemy at (1,1) whose only way out is (1,2); own character at (1,3) with fire 2 and one magic.
	static final String TRAP = "1000\n5 300 0\n7 7\n#######\n#.....#\n#+#.#.#\n#.....#\n#.#.#.#\n#.....#\n#######\n"
			+ "2\n0 0 1 3 2 1\n1 1 1 1 1 1\n";

	/**
	 * The path is relative to the working directory, so tests must run from the project root.
	 */
	static String example() throws Exception {
		return Files.readString(Path.of("examples/turn.txt"));
	}

	/**
	 * A new instance for each call means no state carries over between answers.
	 */
	static String answer(long seed, String state) {
		AI_chokudai ai = new AI_chokudai();
		ai.init(seed);
		return ai.think(state);
	}

	@Test
	void mainPrintsNameThenOneLinePerOwnCharacterEachTurn() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			// Two copies of the state give two turns; main then runs out of input, and the test
			// expects NoSuchElementException.
			System.setIn(new ByteArrayInputStream(example().repeat(2).getBytes()));
			System.setOut(new PrintStream(buf, true));
			assertThrows(NoSuchElementException.class, () -> AI_chokudai.main(new String[0]));
		} finally {
			// Restoring the streams in finally keeps the real console for later tests, even when
			// an assertion fails.
			System.setIn(in);
			System.setOut(out);
		}
		String[] lines = buf.toString().split("\n");
		// One name line plus two lines in each of the two turns: 1 + 2 * 2 = 5.
		assertEquals(5, lines.length);
		assertEquals("chokudAI", lines[0]);
		assertEquals("DOWN", lines[1]);
		assertEquals("DOWN", lines[3]);
	}

	@Test
	void fleesTheOnlyWayOutOfABombAboutToGoOff() throws Exception {
		String state = example();
		for (long seed = 0; seed < 5; seed++) {
			String[] lines = answer(seed, state).split("\n");
			assertEquals("DOWN", lines[0]);
			assertFalse(lines[1].contains("MAGIC"), "second character has no magic");
		}
	}

	@Test
	void placesMagicNextToATrappedEnemy() {
		assertEquals("NONE MAGIC 5\n", answer(0, TRAP + "0\n0\nEND\n"));
	}

	@Test
	void noMagicWhenOwnBombOnFieldUsesItUp() {
		for (long seed = 0; seed < 5; seed++) {
			// Compared with the test above, the state adds one bomb line, and no seed from 0 to 4
			// may answer with magic.
			assertFalse(answer(seed, TRAP + "1\n0 5 5 9 1\n0\nEND\n").contains("MAGIC"));
		}
	}

	@Test
	void seedRepeatsItsAnswerAndDecidesBetweenEqualMoves() {
		// RIGHT and DOWN are soft blocks; LEFT and UP are equally good.
		String tie = "1000\n5 300 0\n7 7\n#######\n#.....#\n#.#.#.#\n#...+.#\n#.#+#.#\n#.....#\n#######\n"
				+ "1\n0 0 3 3 1 0\n0\n0\nEND\n";
		Set<String> seen = new TreeSet<>();
		for (long seed = 0; seed < 10; seed++) {
			String a = answer(seed, tie);
			// The same seed must give the same answer twice.
			assertEquals(a, answer(seed, tie));
			seen.add(a);
		}
		// Over ten seeds both tied moves appear, and no other answer does.
		assertEquals(Set.of("LEFT\n", "UP\n"), seen);
	}
}
