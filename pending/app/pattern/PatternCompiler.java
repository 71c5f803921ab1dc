package app.pattern;

import app.text.CharClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Compiles one or more pattern branches into a single node graph and records the largest slot and
 * group counts across all branches.
 */
public final class PatternCompiler
{
	public final Node root;
	public final int maxSlots;
	public final int maxGroups;
	
	public PatternCompiler(String... _branches)
	{
		var branches = new ArrayList<Node>(_branches.length);
		var maxSlots = 0;
		
		for (var branch : _branches)
		{
			// Each branch gets its own parse state, so group numbering restarts at 1 for every
			// branch.
			var parser = new ParseState();
			parser.pattern = branch;
			
			// Root group
			parser.groupCount = 1;
			parser.slotCount  = 1;
			parser.namedGroups = new HashMap<>(2);
			parser.rootGroup = new GroupNode(parser.pattern);
			
			if (parser.pattern.length() > 0)
			{
				// Prepare buffer for parsing, with two spare slots at the end
				parser.chars = new int[(parser.length = parser.pattern.length()) + 2];
				for (int p = 0, c = 0; p < parser.length; p++, c++)
					parser.chars[c] = parser.pattern.charAt(p);
				
				// Find begginging of \Q...\E
				int i;
				for (i = 0; i < parser.length - 1; i++)
				{
					if (parser.chars[i] == '\\' && parser.chars[i + 1] == 'Q') break;
				}
				
				// If found, rewrite the quoted parts as escapes
				if (i < parser.length - 1)
				{
					// Doubling the length is enough because each quoted char expands to at most
					// two entries, a backslash and the char.
					var chars = new int[(parser.length) << 1];
					var major = i;
					var quoting = true;
					
					// Before \Q
					System.arraycopy(parser.chars, 0, chars, 0, i);
					i += 2;  // Skip \Q
					
					for (; i < parser.length;)
					{
						var ch = parser.chars[i++];
						
						// These never get substituted
						if (!((ch & ~0x7f) == 0 && (ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z') && !CharClass.isSpecial(ch)))
						{
							chars[major++] = ch;
						}
						
						// Check if enter/exit \Q...\E
						else if (ch == '\\')
						{
							// Reading chars[i] here stays in range even when the backslash is
							// last, thanks to the spare trailing entries.
							if (quoting && parser.chars[i] == 'E')
							{
								i += 1;  // Skip \E
								quoting = false;
							}
							else if (!quoting && parser.chars[i] == 'Q')
							{
								i += 1;  // Skip \Q
								quoting = true;
							}
							else if (quoting)
							{
								// Escape the backslash itself
								chars[major++] = '\\';
								chars[major++] = ch;
							}
							else
							{
								// Keep the escape together with the escaped char
								chars[major++] = '\\';
								// A trailing lone backslash outside quoting is kept alone.
								if (i < parser.length) chars[major++] = parser.chars[i++];
							}
						}
						
						// Enclose if quoting
						else if (quoting) 
						{
							chars[major++] = '\\';
							chars[major++] = ch;
						}
						
						else chars[major++] = ch;
					}
					
					parser.length = major;
					// Two spare entries are restored after the rewrite for the same lookahead
					// reason.
					parser.chars = Arrays.copyOf(chars, major + 2);
				}
				
				// Prepair structure
				parser.node = parser.parseAlternation(parser.rootGroup);
				
				// Make sure that parser consumed everything
				if (parser.position != parser.length) {
					throw parser.syntaxError(parser.peekChar() == ')' ? "Unmatched closing ')'" : "Unexpected internal error");
				}
				
				// Free memory
				parser.chars = null;
				parser.length = 0;
			}
			else 
			{
				parser.node = parser.rootGroup;
			}
			
			// Move parser data into root group
			{
				var group = parser.rootGroup;
				var slotCount = parser.slotCount;
				var groupCount = parser.groupCount;
				var namedGroups = parser.namedGroups;
				
				// Clearing first keeps the names list aligned with group indexes; unnamed groups
				// stay null.
				group.names.clear();
				group.indexByName.clear();
				
				group.slotCount = slotCount;
				group.groupCount = groupCount;
				group.indexByName.putAll(namedGroups);
				
				for (var i = 0; i < groupCount; i++) group.names.add(null);
				for (var group_name : namedGroups.entrySet()) {
					group.names.set(group_name.getValue(), group_name.getKey());
				}
			}
			
			// Add whole-match group and do preprocessing
			{
				// The whole-match capture wraps the tree before simplify and resolveLoops, so both
				// passes see it.
				parser.node = new CaptureNode(parser.node);
				
				// Drop branch nodes whose count is zero
				parser.node = PatternCompiler.simplify(parser.node);
				
				// Turn RepeatNode(...) into CurlyNode where the body loops straight back
				parser.node = PatternCompiler.resolveLoops(parser.node);
			}
			
			branches.add(parser.node);
		}
		
		// Max [slots/groups] from all branches
		var maxGroups = 0;
		for (var branch : branches)
		{
			// The capture wrapper is not a GroupNode, so this walks next links until the root
			// group is found.
			var root = PatternCompiler.findRootGroup(branch);
			maxSlots = Math.max(maxSlots, root.slotCount);
			maxGroups = Math.max(maxGroups, root.groupCount);
		}
		
		
		// Do optimisations
		root = PatternCompiler.optimize(PatternCompiler.buildAlternation(branches));
		
		if (root != null)
			root.prepare();
		
		this.maxSlots = maxSlots;
		this.maxGroups = maxGroups;
	}

	
	/**
	 * Branches sharing a leading node are merged, with their differing tails built into a nested
	 * alternation. Empties the given list; throws when it starts empty.
	 */
	public static Node buildAlternation(ArrayList<Node> branches)
	{
		var optimized = new ArrayList<Node>();
		var equal = new ArrayList<Node>();
		
		while (branches.size() > 0)
		{
			var branch =  branches.get(0);
			// Removes the head and every equal sibling, collecting the followers of the equal ones
			// into equal.
			branches.removeIf(new SiblingRemover(branch, equal));
			
			if (equal.size() > 0) {
				branch.next = buildAlternation(equal);
			}
			
			optimized.add(branch);
			equal.clear();
		}
		
		if (optimized.size() == 0) {
			throw new IllegalArgumentException("node can't be empty or null");
		}
		
		if (optimized.size() == 1) 
			return optimized.get(0);
		
		else return new AlternationNode(optimized);
	}
	
	public static GroupNode findRootGroup(Node node)
	{
		// Recurses along next; a chain with no GroupNode ends in a NullPointerException.
		if (node instanceof GroupNode) {
			return (GroupNode)node;
		}
		else {
			return findRootGroup(node.next);
		}
	}
	
	/**
	 * Merges runs of two or more consecutive literals into one SliceNode, for example a,b,c into a
	 * slice of three chars.
	 */
	public static Node optimize(Node node)
	{
		if (node == null) {
			return null;
		}
		
		// Don't visit same node twice
		else if ((node.flags & 4) > 0) {
			return node;
		}
		else {
			node.flags |= 4;
		}
		
		if (node instanceof AlternationNode branch)
		{
			for (var i = 0; i < branch.alternatives.size(); i++) {
				branch.alternatives.set(i, PatternCompiler.optimize(branch.alternatives.get(i)));
			}
		}
		else if (node instanceof RepeatNode repeat) 
		{
			repeat.body = PatternCompiler.optimize(repeat.body);
		}
		else if (node instanceof CurlyNode curly) 
		{
			curly.body = PatternCompiler.optimize(curly.body);
		}
		else if (node instanceof LiteralNode) 
		{
			var chars = new ArrayList<Integer>();
			var next = node;
			
			// Collect all chars into slice node
			while (next instanceof LiteralNode)
			{
				chars.add(((LiteralNode) next).ch);
				next = next.next;
			}
			
			if (chars.size() > 1)
			{
				// Convert nodes to a single node
				node = new SliceNode(chars.stream().mapToInt(v -> v).toArray());
				// The slice takes over the run's successor, so the first non-literal is optimized
				// next.
				node.next = next;
			}
		}
		
		node.next = PatternCompiler.optimize(node.next);
		return node;
	}
	
	// Removes branch nodes whose count is zero
	public static Node simplify(Node node)
	{
		if (node == null) {
			return null;
		}
		
		// Don't visit same node twice
		else if ((node.flags & 8) > 0) {
			return node;
		}
		else {
			node.flags |= 8;
		}
		
		if (node instanceof AlternationNode branch)
		{
			for (var i = 0; i < branch.alternatives.size(); i++) {
				branch.alternatives.set(i, PatternCompiler.simplify(branch.alternatives.get(i)));
			}
		}
		else if (node instanceof RepeatNode repeat) 
		{
			repeat.body = PatternCompiler.simplify(repeat.body);
		}
		else if (node instanceof BranchNode start)
		{
			// A zero-count branch start or tail is skipped and its successor takes its place.
			if (start.count == 0) return PatternCompiler.simplify(start.next);
		}
		else if (node instanceof BranchNode.BranchTail end)
		{
			if (end.branch.count == 0) return PatternCompiler.simplify(end.next);
		}
		
		node.next = PatternCompiler.simplify(node.next);
		return node;
	}
	
	// Turns repeats whose body leads straight back to them into CurlyNode
	public static Node resolveLoops(Node node)
	{
		if (node == null) {
			return null;
		}
		
		// Don't visit same node twice
		else if ((node.flags & 2) > 0) {
			return node;
		}
		else {
			node.flags |= 2;
		}
		
		if (node instanceof AlternationNode branch)
		{
			for (var i = 0; i < branch.alternatives.size(); i++) {
				branch.alternatives.set(i, PatternCompiler.resolveLoops(branch.alternatives.get(i)));
			}
			
			branch.next = PatternCompiler.resolveLoops(branch.next);
			return branch;
		}
		else if (node instanceof RepeatNode repeat)
		{
			repeat.next = PatternCompiler.resolveLoops(repeat.next);
			
			Node n0 = repeat.body;
			{
				n0 = PatternCompiler.resolveLoops(n0);
				repeat.body = n0;
				
				// Walks the straight-line body; an alternation or nested repeat stops the search,
				// leaving the RepeatNode as it is.
				for (var n1 = n0; ;)
				{
					if (n1 == null || n1 instanceof AlternationNode
							    || n1 instanceof RepeatNode
							    || n1 instanceof CurlyNode) 
					{
						break;
					}
				
					// If current ends with directly to repetition
					else if (n1.next == repeat) 
					{
						// Enclose current into curly repetition
						var curly = new CurlyNode(repeat.min, repeat.max, repeat.type, repeat.body, repeat.next);
						// Cutting the back link ends the body inside the curly node, which takes
						// over the repeat's successor.
						n1.next = null;
						repeat = null;
						n0 = curly;
						break;
					}
					else n1 = n1.next;
				}
			}
			
			return repeat != null ? repeat : n0;
		}
		else {
			node.next = PatternCompiler.resolveLoops(node.next);
			return node;
		}
	}
}
