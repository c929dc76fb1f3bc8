/*
 * Drives a test workflow over three text files: an oracle constraint model, a model under test and
 * a data instance. Each file is parsed into a numbered slot of Driver.ArbreSynt, and the OPL
 * solver runs on files derived from those trees. Browsing the two models fills slots 0 and 1 and
 * writes per-constraint files under ../CONSTR. Loading data fills slot 2 and rewrites clones of
 * both models into slots 3 and 4. Generate writes test files through nC, Solve scans them for a
 * non-conformity, localization collects suspect constraints and Correction re-solves the tested
 * model without each suspect. The handlers hand work to each other through static fields, so each
 * step reads what the steps before it left.
 */
package javaapplication6;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javaapplication6.ast.ASTall;
import javaapplication6.ast.ASTbinary;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTdexpr;
import javaapplication6.ast.ASTdim;
import javaapplication6.ast.ASTdvar;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTfunction;
import javaapplication6.ast.ASTident;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTin;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTnumber;
import javaapplication6.ast.ASTobjective;
import javaapplication6.ast.ASTpair;
import javaapplication6.ast.ASTtuple;
import javaapplication6.ast.ASTtype;
import javaapplication6.ast.ASTunary;
import javaapplication6.ast.ASTvar;
import javaapplication6.mparser.Coverage;
import javaapplication6.mparser.DeleteFile;
import javaapplication6.mparser.Driver;
import javaapplication6.mparser.JTextAreaHighlight;
import javaapplication6.mparser.Localization;
import javaapplication6.mparser.NegatedConstr;
import javaapplication6.mparser.OPLrewrite;
import javaapplication6.mparser.OPLsolve;
import javaapplication6.mparser.OPLthread;
import javaapplication6.mparser.ParamTable;
import javaapplication6.mparser.Tool;

import javax.swing.DefaultListModel;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;

public class principalFrame extends javax.swing.JFrame {

	/**
	 * Path of the last chosen oracle model. The chooser reopens here, and every oracle handler
	 * reads or writes the file at this path. It starts empty, so the first dialog falls back to
	 * ../tool/queens.
	 */
	public static String				dirTestModM					= "";
	/**
	 * Path of the model under test, kept in the same way. The coverage run, the P solve and the P
	 * save all use this file.
	 */
	public static String				dirTestModP					= "";
	/**
	 * Path of the data instance. It is passed to every solver run, to generation and to the
	 * false-alarm check, so it must be chosen before Generate or Solve.
	 */
	public static String				dirTestDat					= "";
	/**
	 * Path chosen by parcourirModMouseClicked. The file it names is parsed into slot 1, the slot
	 * of the model under test.
	 */
	public static String				dirCoverageMod				= "";
	public static String				dirCoverageDat				= "";
	/**
	 * Shared parser front end. Each parsing call leaves its tree in Driver.ArbreSynt at the index
	 * held in Driver.compt, so every caller sets compt first. The slots are 0 for the oracle, 1
	 * for the model under test and 2 for the data. Slot 5 is a scratch tree (coverage, the _CPUT
	 * model, a generated test file) and slot 6 holds the model without a suspect. Slots 3 and 4
	 * hold the rewritten clones.
	 */
	public static Driver				d							= new Driver();
	public static Coverage				cov0						= new Coverage();
	public static Coverage				cov1						= new Coverage();
	/**
	 * Generation settings shared by every handler. M and P choose the mode oplFiles runs in, the
	 * search flags follow the option buttons, and lw, up and best carry the bounds. After
	 * oplFiles, its Nfiles and dirName are read here by Generate, Solve and correction.
	 */
	public static NegatedConstr			nC							= new NegatedConstr();
	private static DefaultMutableTreeNode	racineTestModM				= null;
	private static DefaultMutableTreeNode	racineTestModP				= null;
	private static DefaultMutableTreeNode	racineTestDat				= null;
	private static DefaultMutableTreeNode	racineCoverageMod			= null;
	private static DefaultMutableTreeNode	racineCoverageDat			= null;
	/**
	 * Tells whether the two bound fields are enabled. bestMouseClicked flips it on each click
	 * instead of reading the button's selection.
	 */
	private static boolean				bestLoc						= false;
	/**
	 * Number of the test file where the last Solve stopped. Generate sets it back to 0, and Solve
	 * starts its next scan from it. Localization compares it with MetnonC to choose between the
	 * tested model and the oracle.
	 */
	private static int					FILE						= 0;
	/**
	 * Variable list built from VM and VP when the data is loaded. While it is null, Generate
	 * neither builds the _CPUT model nor sets P to 5, and Solve skips the false-alarm check.
	 */
	private static String[]				Vext						= null;
	/**
	 * Decision variables found in the oracle tree. They are recomputed each time the oracle is
	 * browsed or saved.
	 */
	private static String[]				VM							= null;
	/**
	 * Decision variables of the tested tree, recomputed on each browse or save of that model.
	 * browseD combines them with VM.
	 */
	private static String[]				VP							= null;
	/**
	 * nC.Nfiles as the first all-solution pass left it. Test files numbered below this value count
	 * as first-batch files, and Solve and SolveOne run the false-alarm check only for them.
	 */
	private static int					File_all;
	/**
	 * Last file number of the first all-solution batch, which is nC.Nfiles minus one after that
	 * pass, or 0 otherwise. locMouseClicked localizes in the tested model only when FILE is above
	 * it. For example, with MetnonC 3, a stop at file 3 is marked in the oracle and a stop at file
	 * 4 starts a localization run.
	 */
	private static int					MetnonC;
	/**
	 * Log path carrying a time stamp from Tool.now(), fixed once when the class loads. Generate,
	 * Solve and Correction append blocks to this file through Driver.opl_Print, and the log button
	 * opens it.
	 */
	private static String				logger						= "../LOG/log_" + Tool.now() + ".txt";
	/**
	 * Result of the last Tool.check. When true, the result area gets the false-alarm note. Solve,
	 * SolveOne and correction set it back to false before they start.
	 */
	private static boolean				check;
	/**
	 * Numbers of the channeling constraints in the tested model, taken from the text field or from
	 * Tool.CC. Generate appends ../CONSTR/P/ct<n>.mod for each number. Localization and correction
	 * add their count to the suspect count when deciding whether the model is under-constrained.
	 */
	private static int[]				connect_constr;
	/**
	 * Suspect constraint numbers from the last localization, rebuilt on each run. Correction reads
	 * this list without a null check, so a localization must run first.
	 */
	private static ArrayList<Integer>		Faulty_constraint;
	public boolean						verou						= false;
	private String						dir;
	/**
	 * Lines the solver printed as uncovered in the last coverage run. Each element file's number
	 * is compared with them as text.
	 */
	private ArrayList<String>				listeNonCouvertes;
	/**
	 * Lines the solver printed as covered in the last coverage run. A number found here gets the
	 * green background, even if it is also in the uncovered list.
	 */
	private ArrayList<String>				listeCouvertes;
	/**
	 * Public and static, so other code can reach the area through the class without holding a
	 * frame. Correction appends its run time here.
	 */
	public static JTextArea				AddedConstr;
	private javax.swing.JButton			Generate;
	private javax.swing.JPanel			PanelOne;
	private javax.swing.JTextArea			RemovedConstr;
	private javax.swing.JButton			Solve;
	private javax.swing.JButton			SolveOne;
	private javax.swing.JTextArea			add;
	private javax.swing.JRadioButton		all;
	private javax.swing.JRadioButton		best;
	private javax.swing.JButton			browseD;
	private javax.swing.JButton			browseM;
	private javax.swing.JButton			browseP;
	private javax.swing.ButtonGroup		buttonGroup1;
	private javax.swing.ButtonGroup		buttonGroup2;
	private javax.swing.ButtonGroup		buttonGroup3;
	private javax.swing.ButtonGroup		buttonGroup4;
	private javax.swing.ButtonGroup		buttonGroup5;
	private javax.swing.JTextField		connect;
	private javax.swing.JButton			correction;
	private javax.swing.JButton			coverage;
	private javax.swing.JRadioButton		depliage;
	private javax.swing.JRadioButton		depthfirst;
	private javax.swing.JButton			formatingM;
	private javax.swing.JButton			formatingP;
	/**
	 * Static so that the static getIlog can read the solver path typed in this field.
	 */
	private static javax.swing.JTextField	ilog;
	private javax.swing.JButton			ilogSolver;
	private javax.swing.JFileChooser		jFileSaveCoverageDat;
	private javax.swing.JFileChooser		jFileSaveTestDat;
	private javax.swing.JFrame			jFrame1;
	private javax.swing.JLabel			jLabel10;
	private javax.swing.JLabel			jLabel11;
	private javax.swing.JLabel			jLabel12;
	private javax.swing.JLabel			jLabel13;
	private javax.swing.JLabel			jLabel14;
	private javax.swing.JLabel			jLabel15;
	private javax.swing.JLabel			jLabel16;
	private javax.swing.JLabel			jLabel17;
	private javax.swing.JLabel			jLabel3;
	private javax.swing.JLabel			jLabel4;
	private javax.swing.JLabel			jLabel5;
	private javax.swing.JLabel			jLabel6;
	private javax.swing.JLabel			jLabel7;
	private javax.swing.JLabel			jLabel8;
	private javax.swing.JLabel			jLabel9;
	private javax.swing.JList			jListDat;
	private javax.swing.JList			jListModM;
	private javax.swing.JList			jListModP;
	private javax.swing.JList			jListTestGenerate;
	private javax.swing.JPanel			jPanel1;
	private javax.swing.JPanel			jPanel11;
	private javax.swing.JPanel			jPanel17;
	private javax.swing.JPanel			jPanel18;
	private javax.swing.JPanel			jPanel19;
	private javax.swing.JPanel			jPanel2;
	private javax.swing.JPanel			jPanel3;
	private javax.swing.JPanel			jPanel4;
	private javax.swing.JPanel			jPanel5;
	private javax.swing.JPanel			jPanel6;
	private javax.swing.JPanel			jPanel9;
	private javax.swing.JPanel			jPanelTestDat;
	private javax.swing.JPanel			jPanelTestModM;
	private javax.swing.JPanel			jPanelTestModP;
	private javax.swing.JPanel			jPanelTestNon_Cref;
	private javax.swing.JPopupMenu		jPopupMenu1;
	private javax.swing.JScrollPane		jScrollPane1;
	private javax.swing.JScrollPane		jScrollPane10;
	private javax.swing.JScrollPane		jScrollPane11;
	private javax.swing.JScrollPane		jScrollPane12;
	private javax.swing.JScrollPane		jScrollPane19;
	private javax.swing.JScrollPane		jScrollPane2;
	private javax.swing.JScrollPane		jScrollPane20;
	private javax.swing.JScrollPane		jScrollPane3;
	private javax.swing.JScrollPane		jScrollPane4;
	private javax.swing.JScrollPane		jScrollPane5;
	private javax.swing.JScrollPane		jScrollPane6;
	private javax.swing.JScrollPane		jScrollPane7;
	private javax.swing.JScrollPane		jScrollPane8;
	private javax.swing.JScrollPane		jScrollPane9;
	private javax.swing.JTabbedPane		jTabbedPane1;
	private javax.swing.JTextArea			jTextArea1;
	private javax.swing.JTextArea			jTextTestDat;
	private JTextAreaHighlight			jTextTestModM;
	private JTextAreaHighlight			jTextTestModP;
	private javax.swing.JTextArea			jTextTestResultat;
	private javax.swing.JButton			loc;
	private javax.swing.JButton			log;
	private javax.swing.JTextField		lw;
	private javax.swing.JRadioButton		multipoint;
	private javax.swing.JTextField		numFile;
	private javax.swing.JRadioButton		one;
	private javax.swing.JRadioButton		restart;
	private javax.swing.JButton			sauverModifTestDat;
	private javax.swing.JButton			saveM;
	private javax.swing.JButton			saveP;
	private javax.swing.JTextArea			solM;
	private javax.swing.JTextArea			solP;
	private javax.swing.JButton			solveM;
	private javax.swing.JButton			solveP;
	private javax.swing.JTextField		up;

	/** Creates new form principalFrame */
	public principalFrame()
	{
		this.setResizable(true);
		initComponents();
	}

	/** Builds and lays out the components of the form. */
	private void initComponents()
	{

		buttonGroup1			= new javax.swing.ButtonGroup();
		buttonGroup2			= new javax.swing.ButtonGroup();
		buttonGroup3			= new javax.swing.ButtonGroup();
		buttonGroup4			= new javax.swing.ButtonGroup();
		buttonGroup5			= new javax.swing.ButtonGroup();
		jFileSaveTestDat		= new javax.swing.JFileChooser();
		jFileSaveCoverageDat	= new javax.swing.JFileChooser();
		jPopupMenu1			= new javax.swing.JPopupMenu();
		jFrame1				= new javax.swing.JFrame();
		jLabel12				= new javax.swing.JLabel();
		jLabel13				= new javax.swing.JLabel();
		PanelOne				= new javax.swing.JPanel();
		jPanel9				= new javax.swing.JPanel();
		jPanel17				= new javax.swing.JPanel();
		one					= new javax.swing.JRadioButton();
		all					= new javax.swing.JRadioButton();
		jLabel3				= new javax.swing.JLabel();
		best					= new javax.swing.JRadioButton();
		lw					= new javax.swing.JTextField();
		up					= new javax.swing.JTextField();
		jLabel11				= new javax.swing.JLabel();
		jLabel14				= new javax.swing.JLabel();
		jPanel19				= new javax.swing.JPanel();
		restart				= new javax.swing.JRadioButton();
		multipoint			= new javax.swing.JRadioButton();
		depthfirst			= new javax.swing.JRadioButton();
		jLabel4				= new javax.swing.JLabel();
		ilog					= new javax.swing.JTextField();
		ilogSolver			= new javax.swing.JButton();
		jPanel18				= new javax.swing.JPanel();
		depliage				= new javax.swing.JRadioButton();
		log					= new javax.swing.JButton();
		jLabel8				= new javax.swing.JLabel();
		jPanel2				= new javax.swing.JPanel();
		jLabel9				= new javax.swing.JLabel();
		connect				= new javax.swing.JTextField();
		jPanelTestModP			= new javax.swing.JPanel();
		jPanel11				= new javax.swing.JPanel();
		jScrollPane11			= new javax.swing.JScrollPane();
		jListModP				= new javax.swing.JList();
		saveP				= new javax.swing.JButton();
		solveP				= new javax.swing.JButton();
		browseP				= new javax.swing.JButton();
		formatingP			= new javax.swing.JButton();
		jScrollPane12			= new javax.swing.JScrollPane();
		solP					= new javax.swing.JTextArea();
		coverage				= new javax.swing.JButton();
		jScrollPane9			= new javax.swing.JScrollPane();
		jTextTestModP			= new JTextAreaHighlight();
		jLabel6				= new javax.swing.JLabel();
		jPanelTestModM			= new javax.swing.JPanel();
		jScrollPane1			= new javax.swing.JScrollPane();
		jTextTestModM			= new JTextAreaHighlight();
		jPanel3				= new javax.swing.JPanel();
		jScrollPane3			= new javax.swing.JScrollPane();
		jListModM				= new javax.swing.JList();
		browseM				= new javax.swing.JButton();
		saveM				= new javax.swing.JButton();
		formatingM			= new javax.swing.JButton();
		jScrollPane8			= new javax.swing.JScrollPane();
		solM					= new javax.swing.JTextArea();
		solveM				= new javax.swing.JButton();
		jLabel5				= new javax.swing.JLabel();
		jPanelTestDat			= new javax.swing.JPanel();
		jPanel5				= new javax.swing.JPanel();
		browseD				= new javax.swing.JButton();
		jScrollPane4			= new javax.swing.JScrollPane();
		jListDat				= new javax.swing.JList();
		sauverModifTestDat	= new javax.swing.JButton();
		jScrollPane10			= new javax.swing.JScrollPane();
		jTextTestDat			= new javax.swing.JTextArea();
		jLabel7				= new javax.swing.JLabel();
		jPanelTestNon_Cref		= new javax.swing.JPanel();
		jScrollPane20			= new javax.swing.JScrollPane();
		jListTestGenerate		= new javax.swing.JList();
		jScrollPane19			= new javax.swing.JScrollPane();
		jTextTestResultat		= new javax.swing.JTextArea();
		numFile				= new javax.swing.JTextField();
		jTabbedPane1			= new javax.swing.JTabbedPane();
		jPanel6				= new javax.swing.JPanel();
		Generate				= new javax.swing.JButton();
		Solve				= new javax.swing.JButton();
		jLabel10				= new javax.swing.JLabel();
		SolveOne				= new javax.swing.JButton();
		jScrollPane7			= new javax.swing.JScrollPane();
		jTextArea1			= new javax.swing.JTextArea();
		jPanel1				= new javax.swing.JPanel();
		jScrollPane2			= new javax.swing.JScrollPane();
		add					= new javax.swing.JTextArea();
		jLabel15				= new javax.swing.JLabel();
		loc					= new javax.swing.JButton();
		jPanel4				= new javax.swing.JPanel();
		jScrollPane5			= new javax.swing.JScrollPane();
		RemovedConstr			= new javax.swing.JTextArea();
		jScrollPane6			= new javax.swing.JScrollPane();
		AddedConstr			= new javax.swing.JTextArea();
		correction			= new javax.swing.JButton();
		jLabel17				= new javax.swing.JLabel();
		jLabel16				= new javax.swing.JLabel();

		// Only one and all share a button group. best belongs to no group, so it can be selected
		// together with either of them. Generate's log then reports all before bounds, while
		// nC.best follows best alone.
		buttonGroup4.add(one);
		buttonGroup4.add(all);

		buttonGroup5.add(restart);
		buttonGroup5.add(multipoint);
		// The three search strategies exclude one another. Each one's item listener copies its own
		// selection state into a flag of nC.
		buttonGroup5.add(depthfirst);

		jLabel12.setText("jLabel12");

		jLabel13.setText("jLabel13");

		javax.swing.GroupLayout jFrame1Layout = new javax.swing.GroupLayout(jFrame1.getContentPane());
		jFrame1.getContentPane().setLayout(jFrame1Layout);
		jFrame1Layout.setHorizontalGroup(jFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jFrame1Layout.createSequentialGroup().addGap(80, 80, 80)
			.addComponent(jLabel12).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 153, Short.MAX_VALUE).addComponent(jLabel13).addGap(107, 107, 107)));
		jFrame1Layout
			.setVerticalGroup(jFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jFrame1Layout.createSequentialGroup().addGap(124, 124, 124)
				.addGroup(jFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel12).addComponent(jLabel13))
				.addContainerGap(181, Short.MAX_VALUE)));

		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("CPTEST");
		setBackground(new java.awt.Color(255, 255, 255));
		jPanel9.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanel17.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// The button is selected before its item listener is attached below, so no event fires
		// now. nC keeps its own starting values until the user changes an option.
		one.setSelected(true);
		one.setText("one solution");
		// The mouse handler calls an empty method. The option logic lives in the item listener,
		// which also fires when the group deselects this button because all was chosen.
		one.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				oneMouseClicked(evt);
			}

			private void oneMouseClicked(java.awt.event.MouseEvent evt)
			{
			}
		});
		one.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				oneItemStateChanged(evt);
			}
		});

		all.setText("all solution");
		all.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				allMouseClicked(evt);
			}

			private void allMouseClicked(java.awt.event.MouseEvent evt)
			{
			}
		});
		all.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				allItemStateChanged(evt);
			}
		});

		jLabel3.setFont(new java.awt.Font("Tahoma", 1, 13));
		jLabel3.setText("Class Problem");
		best.setText("best solution");
		// Only the mouse listener of best does any work; its item and action handlers are empty.
		// The bound fields therefore follow mouse clicks on best, not keyboard toggling.
		best.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				bestMouseClicked(evt);
			}
		});
		best.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				bestItemStateChanged(evt);
			}
		});
		best.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				bestActionPerformed(evt);
			}
		});

		// The bound fields start disabled, and the first mouse click on best enables them.
		lw.setEnabled(false);
		up.setEnabled(false);
		jLabel11.setText("Lower bound");
		jLabel14.setText("Upper bound");
		javax.swing.GroupLayout jPanel17Layout = new javax.swing.GroupLayout(jPanel17);
		jPanel17.setLayout(jPanel17Layout);
		jPanel17Layout.setHorizontalGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel17Layout.createSequentialGroup()
			.addGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel17Layout.createSequentialGroup().addComponent(best).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel11).addComponent(jLabel14)).addGap(25, 25, 25)
					.addGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(lw).addComponent(up, javax.swing.GroupLayout.PREFERRED_SIZE, 40,
						javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addGroup(jPanel17Layout.createSequentialGroup().addComponent(one).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(all)).addComponent(jLabel3))
			.addContainerGap(12, Short.MAX_VALUE)));
		jPanel17Layout.setVerticalGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel17Layout.createSequentialGroup().addComponent(jLabel3)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(one).addComponent(all))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(best)
				.addGroup(jPanel17Layout.createSequentialGroup().addGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(lw, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel11))
					.addGap(5, 5, 5)
					.addGroup(jPanel17Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(up, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel14))))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel19.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// No button of this group is selected here, whatever the label says. nC's search flags
		// change only when one of these buttons fires an item event.
		restart.setText("restart (default)");
		restart.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				restartItemStateChanged(evt);
			}
		});

		multipoint.setText("multipoint");
		multipoint.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				multipointItemStateChanged(evt);
			}
		});

		depthfirst.setText("depthfirst");
		depthfirst.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				depthfirstItemStateChanged(evt);
			}
		});

		jLabel4.setFont(new java.awt.Font("Tahoma", 1, 13));
		jLabel4.setText("OPL Search ");
		// Initial solver command. getIlog returns whatever this field holds when it is called, so
		// typing here or choosing a program with Browse changes the value it returns.
		ilog.setText("C:\\ILOG\\OPL63\\bin\\x86_win32\\\\oplrun.exe ");
		ilogSolver.setLabel("Browse");
		ilogSolver.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				ilogSolverMouseClicked(evt);
			}
		});

		javax.swing.GroupLayout jPanel19Layout = new javax.swing.GroupLayout(jPanel19);
		jPanel19.setLayout(jPanel19Layout);
		jPanel19Layout.setHorizontalGroup(jPanel19Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel19Layout.createSequentialGroup()
			.addGroup(jPanel19Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel19Layout.createSequentialGroup().addComponent(ilog, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(ilogSolver))
				.addGroup(jPanel19Layout.createSequentialGroup()
					.addGroup(jPanel19Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(depthfirst, javax.swing.GroupLayout.Alignment.TRAILING)
						.addComponent(jLabel4, javax.swing.GroupLayout.Alignment.TRAILING))
					.addGap(18, 18, 18)
					.addGroup(jPanel19Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(multipoint).addComponent(restart))))
			.addContainerGap(21, Short.MAX_VALUE)));
		jPanel19Layout
			.setVerticalGroup(jPanel19Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel19Layout.createSequentialGroup().addContainerGap(11, Short.MAX_VALUE)
				.addGroup(jPanel19Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel4).addComponent(restart))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanel19Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(depthfirst).addComponent(multipoint))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel19Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(ilog, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(ilogSolver))
				.addGap(8, 8, 8)));
		jPanel18.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// Toggling this box sets nC.M to 3 when checked and to 0 when cleared. Generate derives
		// the mode of its first all-solution pass from that value.
		depliage.setText("Unroll / roll  (forall)");
		depliage.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				depliageItemStateChanged(evt);
			}
		});
		depliage.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				depliageActionPerformed(evt);
			}
		});

		log.setFont(new java.awt.Font("Tahoma", 1, 11));
		log.setText("log file");
		log.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				logMouseClicked(evt);
			}
		});

		javax.swing.GroupLayout jPanel18Layout = new javax.swing.GroupLayout(jPanel18);
		jPanel18.setLayout(jPanel18Layout);
		jPanel18Layout
			.setHorizontalGroup(jPanel18Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel18Layout.createSequentialGroup().addContainerGap().addComponent(depliage)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(log).addGap(34, 34, 34)));
		jPanel18Layout.setVerticalGroup(jPanel18Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel18Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel18Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(depliage).addComponent(log)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The pictures are loaded from the classpath under /javaapplication6/resources. For a
		// missing one, getResource returns null and the ImageIcon constructor then fails, so every
		// image must ship with the classes.
		jLabel8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/javaapplication6/resources/param.jpg")));
		jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jLabel9.setFont(new java.awt.Font("Tahoma", 1, 13));
		jLabel9.setText("channeling constraints ");
		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup()
			.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(connect, javax.swing.GroupLayout.PREFERRED_SIZE, 203, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(jLabel9))
			.addContainerGap(23, Short.MAX_VALUE)));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jLabel9)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(connect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));
		javax.swing.GroupLayout jPanel9Layout = new javax.swing.GroupLayout(jPanel9);
		jPanel9.setLayout(jPanel9Layout);
		jPanel9Layout.setHorizontalGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel9Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(jLabel8).addComponent(jPanel19, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanel18, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel17, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel9Layout
			.setVerticalGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel9Layout.createSequentialGroup().addContainerGap().addComponent(jLabel8)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jPanel17, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel19, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel18, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		jPanelTestModP.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// Each file list holds only the name of the chosen file, replaced in full on every browse,
		// so a single selection is enough.
		jListModP.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane11.setViewportView(jListModP);
		saveP.setText("Save");
		saveP.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				savePMouseClicked(evt);
			}
		});

		solveP.setFont(new java.awt.Font("Tahoma", 1, 11));
		solveP.setText("Solve");
		solveP.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				solvePMouseClicked(evt);
			}
		});
		solveP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				solvePActionPerformed(evt);
			}
		});

		browseP.setText("Browse");
		browseP.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				browsePMouseClicked(evt);
			}
		});

		formatingP.setText("formating");
		formatingP.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				formatingPMouseClicked(evt);
			}
		});
		formatingP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				formatingPActionPerformed(evt);
			}
		});

		solP.setColumns(20);
		solP.setRows(5);
		jScrollPane12.setViewportView(solP);
		coverage.setFont(new java.awt.Font("Tahoma", 1, 12));
		coverage.setText("coverage");
		// Runs the tested model with the data to measure constraint coverage and colors the
		// constraints in the editor. It needs both the model path and the data path to be set.
		coverage.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				coverageMouseClicked(evt);
			}
		});
		coverage.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				coverageActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel11Layout = new javax.swing.GroupLayout(jPanel11);
		jPanel11.setLayout(jPanel11Layout);
		jPanel11Layout.setHorizontalGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel11Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel11Layout.createSequentialGroup().addComponent(jScrollPane11, javax.swing.GroupLayout.PREFERRED_SIZE, 179, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(browseP).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(saveP, javax.swing.GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE))
				.addGroup(jPanel11Layout.createSequentialGroup().addComponent(solveP).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 90, Short.MAX_VALUE).addComponent(coverage)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(formatingP))
				.addComponent(jScrollPane12, javax.swing.GroupLayout.PREFERRED_SIZE, 325, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addContainerGap()));
		jPanel11Layout.setVerticalGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel11Layout.createSequentialGroup()
			.addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(jScrollPane11, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
				.addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(browseP, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(saveP)))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(solveP).addComponent(formatingP).addComponent(coverage))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jScrollPane12, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));
		jScrollPane9.setBackground(new java.awt.Color(255, 255, 255));
		// A JTextAreaHighlight instead of a plain text area, so coverage and localization can
		// color constraint text inside the editor.
		jTextTestModP.setBackground(new java.awt.Color(245, 243, 234));
		jTextTestModP.setColumns(20);
		jTextTestModP.setFont(new java.awt.Font("Courier New", 1, 14));
		jTextTestModP.setRows(5);
		jTextTestModP.setBorder(null);
		jScrollPane9.setViewportView(jTextTestModP);
		jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/javaapplication6/resources/cput.jpg")));
		javax.swing.GroupLayout jPanelTestModPLayout = new javax.swing.GroupLayout(jPanelTestModP);
		jPanelTestModP.setLayout(jPanelTestModPLayout);
		jPanelTestModPLayout.setHorizontalGroup(jPanelTestModPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanelTestModPLayout.createSequentialGroup().addContainerGap().addComponent(jScrollPane9, javax.swing.GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE).addContainerGap())
			.addGroup(jPanelTestModPLayout.createSequentialGroup().addGap(19, 19, 19).addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE).addGap(22, 22, 22))
			.addGroup(jPanelTestModPLayout.createSequentialGroup().addContainerGap().addComponent(jPanel11, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE)));
		jPanelTestModPLayout.setVerticalGroup(jPanelTestModPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelTestModPLayout.createSequentialGroup().addGap(11, 11, 11)
			.addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 579, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addGap(18, 18, 18).addComponent(jPanel11, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
		jPanelTestModM.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanelTestModM.setOpaque(false);
		jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
		jTextTestModM.setBackground(new java.awt.Color(245, 243, 234));
		jTextTestModM.setColumns(20);
		jTextTestModM.setFont(new java.awt.Font("Courier New", 1, 14));
		jTextTestModM.setRows(5);
		jTextTestModM.setText("\n");
		jTextTestModM.setBorder(null);
		jScrollPane1.setViewportView(jTextTestModM);
		jPanel3.setOpaque(false);
		jListModM.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane3.setViewportView(jListModM);
		browseM.setText("Browse");
		browseM.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				browseMMouseClicked(evt);
			}
		});
		browseM.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				browseMActionPerformed(evt);
			}
		});

		saveM.setText("Save");
		saveM.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				saveMMouseClicked(evt);
			}
		});

		formatingM.setText("formating");
		formatingM.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				formatingMMouseClicked(evt);
			}
		});
		formatingM.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				formatingMActionPerformed(evt);
			}
		});

		solM.setColumns(20);
		solM.setRows(5);
		solM.setMinimumSize(new java.awt.Dimension(4, 10));
		jScrollPane8.setViewportView(solM);
		solveM.setFont(new java.awt.Font("Tahoma", 1, 11));
		solveM.setText("Solve");
		solveM.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				solveMMouseClicked(evt);
			}
		});
		solveM.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				solveMActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addComponent(jScrollPane8, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
				.addContainerGap()).addGroup(jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
					javax.swing.GroupLayout.Alignment.TRAILING,
					jPanel3Layout.createSequentialGroup().addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(browseM).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(saveM, javax.swing.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
					.addGroup(jPanel3Layout.createSequentialGroup().addComponent(solveM).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 185, Short.MAX_VALUE).addComponent(formatingM)))
					.addGap(10, 10, 10)))));
		jPanel3Layout
			.setVerticalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
				jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGap(12, 12, 12).addGroup(
					jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(browseM).addComponent(saveM))).addGroup(
					jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)))
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(solveM).addComponent(formatingM))
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jScrollPane8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
		jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/javaapplication6/resources/model.jpg")));
		javax.swing.GroupLayout jPanelTestModMLayout = new javax.swing.GroupLayout(jPanelTestModM);
		jPanelTestModM.setLayout(jPanelTestModMLayout);
		jPanelTestModMLayout.setHorizontalGroup(jPanelTestModMLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
			jPanelTestModMLayout.createSequentialGroup().addGap(19, 19, 19).addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE).addContainerGap())
			.addGroup(jPanelTestModMLayout.createSequentialGroup().addContainerGap().addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(6, 6, 6))
			.addGroup(jPanelTestModMLayout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 343, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
		jPanelTestModMLayout.setVerticalGroup(jPanelTestModMLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanelTestModMLayout.createSequentialGroup().addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 583, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));
		jPanelTestDat.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		browseD.setText("Browse");
		browseD.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				browseDMouseClicked(evt);
			}
		});
		jListDat.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane4.setViewportView(jListDat);
		sauverModifTestDat.setText("Save");
		sauverModifTestDat.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				sauverModifTestDatMouseClicked(evt);
			}
		});
		sauverModifTestDat.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				sauverModifTestDatActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap()
			.addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 165, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(browseD).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(sauverModifTestDat).addContainerGap()));
		jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(sauverModifTestDat).addComponent(browseD))).addContainerGap()));
		jScrollPane10.setBackground(new java.awt.Color(255, 255, 255));
		jTextTestDat.setBackground(new java.awt.Color(245, 243, 234));
		jTextTestDat.setColumns(20);
		jTextTestDat.setFont(new java.awt.Font("Courier New", 1, 14));
		jTextTestDat.setRows(5);
		jTextTestDat.setBorder(null);
		jScrollPane10.setViewportView(jTextTestDat);
		jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/javaapplication6/resources/instance.jpg")));
		javax.swing.GroupLayout jPanelTestDatLayout = new javax.swing.GroupLayout(jPanelTestDat);
		jPanelTestDat.setLayout(jPanelTestDatLayout);
		jPanelTestDatLayout.setHorizontalGroup(jPanelTestDatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanelTestDatLayout.createSequentialGroup()
			.addGroup(jPanelTestDatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
					jPanelTestDatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
						.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
							jPanelTestDatLayout.createSequentialGroup().addContainerGap().addComponent(jScrollPane10, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
						.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
							jPanelTestDatLayout.createSequentialGroup().addGap(28, 28, 28).addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 285, javax.swing.GroupLayout.PREFERRED_SIZE)
						))
				.addGroup(jPanelTestDatLayout.createSequentialGroup().addContainerGap().addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap()));
		jPanelTestDatLayout.setVerticalGroup(jPanelTestDatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanelTestDatLayout.createSequentialGroup().addContainerGap()
			.addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jScrollPane10, javax.swing.GroupLayout.PREFERRED_SIZE, 238, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanelTestNon_Cref.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 3, true));
		jListTestGenerate.setBackground(new java.awt.Color(245, 243, 234));
		jListTestGenerate.setFont(new java.awt.Font("Verdana", 1, 12));
		// A click on an entry shows the negated constraint of that generated test file. The number
		// at the start of the entry's text selects the file.
		jListTestGenerate.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				jListTestGenerateMouseClicked(evt);
			}
		});
		jScrollPane20.setViewportView(jListTestGenerate);
		jTextTestResultat.setColumns(20);
		jTextTestResultat.setFont(new java.awt.Font("Verdana", 1, 14));
		jTextTestResultat.setForeground(new java.awt.Color(255, 51, 0));
		jTextTestResultat.setRows(5);
		jTextTestResultat.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 0, 0), 3));
		jTextTestResultat.setMinimumSize(new java.awt.Dimension(6, 6));
		jScrollPane19.setViewportView(jTextTestResultat);
		numFile.setFont(new java.awt.Font("Tahoma", 1, 12));
		// Read-only display of how many directory entries Generate listed.
		numFile.setEnabled(false);
		numFile.setOpaque(false);
		numFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				numFileActionPerformed(evt);
			}
		});

		jTabbedPane1.setFont(new java.awt.Font("Tahoma", 1, 11));
		jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		Generate.setFont(new java.awt.Font("Tahoma", 1, 11));
		Generate.setText("generate OPL files");
		// Generate, Solve and SolveOne all work on the files in nC.dirName, so Generate must run
		// before the other two.
		Generate.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				GenerateMouseClicked(evt);
			}
		});
		Solve.setFont(new java.awt.Font("Tahoma", 1, 11));
		Solve.setText("seek non-conformity point");
		Solve.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				SolveMouseClicked(evt);
			}
		});
		Solve.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				SolveActionPerformed(evt);
			}
		});

		jLabel10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/javaapplication6/resources/test.jpg")));
		SolveOne.setFont(new java.awt.Font("Tahoma", 1, 11));
		SolveOne.setText("solve selected item");
		SolveOne.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				SolveOneMouseClicked(evt);
			}
		});
		SolveOne.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				SolveOneActionPerformed(evt);
			}
		});

		jTextArea1.setBackground(new java.awt.Color(245, 243, 234));
		jTextArea1.setColumns(20);
		jTextArea1.setFont(new java.awt.Font("Courier New", 1, 12));
		jTextArea1.setRows(5);
		jTextArea1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 3));
		jScrollPane7.setViewportView(jTextArea1);
		javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
		jPanel6.setLayout(jPanel6Layout);
		jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane7, javax.swing.GroupLayout.PREFERRED_SIZE, 451, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(
				jPanel6Layout.createSequentialGroup().addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
					jPanel6Layout.createSequentialGroup().addComponent(Solve, javax.swing.GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(SolveOne, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addComponent(Generate, javax.swing.GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)).addGap(34, 34, 34).addComponent(jLabel10))).addContainerGap()));
		jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup().addContainerGap()
			.addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE).addGap(18, 18, 18).addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(
				jPanel6Layout.createSequentialGroup().addComponent(Generate).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(Solve).addComponent(SolveOne)))
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup().addComponent(jLabel10).addGap(19, 19, 19)))
			.addGap(31, 31, 31)));
		jTabbedPane1.addTab("TEST", jPanel6);
		jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		add.setBackground(new java.awt.Color(245, 243, 234));
		add.setColumns(20);
		add.setRows(5);
		add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153), 3));
		jScrollPane2.setViewportView(add);
		jLabel15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/javaapplication6/resources/loc.jpg")));
		loc.setFont(new java.awt.Font("Tahoma", 1, 11));
		loc.setForeground(new java.awt.Color(153, 0, 0));
		loc.setText("go!!");
		loc.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				locMouseClicked(evt);
			}
		});
		loc.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				locActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 468, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(
				jPanel1Layout.createSequentialGroup().addComponent(loc, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
					javax.swing.LayoutStyle.ComponentPlacement.RELATED, 218, Short.MAX_VALUE).addComponent(jLabel15))).addContainerGap()));
		jPanel1Layout
			.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(35, 35, 35).addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(loc).addContainerGap()).addComponent(jLabel15, javax.swing.GroupLayout.DEFAULT_SIZE, 61,
					Short.MAX_VALUE))));
		jTabbedPane1.addTab("LOCALIZATION", jPanel1);
		RemovedConstr.setBackground(new java.awt.Color(247, 237, 233));
		RemovedConstr.setColumns(20);
		RemovedConstr.setRows(5);
		RemovedConstr.setText("Constraints to remove:");
		RemovedConstr.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 0, 0), 3));
		jScrollPane5.setViewportView(RemovedConstr);
		AddedConstr.setBackground(new java.awt.Color(241, 250, 242));
		AddedConstr.setColumns(20);
		AddedConstr.setRows(5);
		AddedConstr.setText("Constraint to add:");
		AddedConstr.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 51, 51), 3));
		jScrollPane6.setViewportView(AddedConstr);
		correction.setFont(new java.awt.Font("Tahoma", 1, 11));
		correction.setText("Correction");
		// A listener method cannot throw the checked IOException that correctionMouseClicked
		// declares, so the adapter catches it and prints the stack trace.
		correction.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				try
				{
					correctionMouseClicked(evt);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		});
		jLabel17.setIcon(new javax.swing.ImageIcon(getClass().getResource("/javaapplication6/resources/correction.jpg")));
		javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane5, javax.swing.GroupLayout.PREFERRED_SIZE, 212, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel17))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane6, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 266, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(correction, javax.swing.GroupLayout.Alignment.TRAILING)).addContainerGap()));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(jScrollPane5, javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane6, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE))
			.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
				jPanel4Layout.createSequentialGroup().addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(correction).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(
				jPanel4Layout.createSequentialGroup().addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel17, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()))));
		jTabbedPane1.addTab("CORRECTION", jPanel4);
		jLabel16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/javaapplication6/resources/nonconf.jpg")));
		javax.swing.GroupLayout jPanelTestNon_CrefLayout = new javax.swing.GroupLayout(jPanelTestNon_Cref);
		jPanelTestNon_Cref.setLayout(jPanelTestNon_CrefLayout);
		jPanelTestNon_CrefLayout.setHorizontalGroup(jPanelTestNon_CrefLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanelTestNon_CrefLayout.createSequentialGroup().addContainerGap()
			.addGroup(jPanelTestNon_CrefLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(numFile, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE).addComponent(jScrollPane20, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanelTestNon_CrefLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelTestNon_CrefLayout.createSequentialGroup().addGap(295, 295, 295).addComponent(jLabel16))
				.addGroup(jPanelTestNon_CrefLayout.createSequentialGroup().addComponent(jScrollPane19, javax.swing.GroupLayout.PREFERRED_SIZE, 488, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
					javax.swing.LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE))).addContainerGap()));
		jPanelTestNon_CrefLayout.setVerticalGroup(jPanelTestNon_CrefLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanelTestNon_CrefLayout.createSequentialGroup().addContainerGap()
			.addGroup(jPanelTestNon_CrefLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				jPanelTestNon_CrefLayout.createSequentialGroup().addComponent(jScrollPane20, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(numFile, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGroup(jPanelTestNon_CrefLayout.createSequentialGroup().addComponent(jLabel16).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(jScrollPane19, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 271, javax.swing.GroupLayout.PREFERRED_SIZE)))
			.addContainerGap()));
		// Gives the tab pane the accessible name of its first tab.
		jTabbedPane1.getAccessibleContext().setAccessibleName("TEST");
		javax.swing.GroupLayout PanelOneLayout = new javax.swing.GroupLayout(PanelOne);
		PanelOne.setLayout(PanelOneLayout);
		PanelOneLayout.setHorizontalGroup(PanelOneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(PanelOneLayout.createSequentialGroup().addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(jPanelTestModM, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jPanelTestModP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(PanelOneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
				.addGroup(PanelOneLayout.createSequentialGroup().addComponent(jPanelTestDat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
					javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addComponent(jPanelTestNon_Cref, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addGap(36, 36, 36)));
		PanelOneLayout
			.setVerticalGroup(PanelOneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(PanelOneLayout.createSequentialGroup()
				.addGroup(PanelOneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addComponent(jPanelTestModP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jPanelTestModM, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGroup(PanelOneLayout.createSequentialGroup().addGroup(PanelOneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(jPanelTestDat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jPanel9, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jPanelTestNon_Cref, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGap(5, 5, 5)))
				.addContainerGap()));
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(PanelOne, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(PanelOne, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Sizes the frame to its components' preferred sizes. The fixed sizes in the layout groups
		// above set most of them.
		pack();
	}

	/**
	 * Loads the oracle model. On approval it shows the file and makes a cleaned copy, then a
	 * labelled copy, in ../TEMP. It parses the labelled copy into slot 0 and rebuilds ../CONSTR/M
	 * with one file per numbered constraint. A cancelled dialog changes nothing.
	 */
	private void browseMMouseClicked(java.awt.event.MouseEvent evt)
	{
		int result;
		javax.swing.JFileChooser jFileChooserTestModM = new javax.swing.JFileChooser();
		jFileChooserTestModM.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);
		jFileChooserTestModM.setMultiSelectionEnabled(false);
		jFileChooserTestModM.setDialogTitle("Select a File");
		// The last chosen path becomes the dialog's starting point. While that path is empty or no
		// longer exists, the dialog opens in ../tool/queens, relative to the working directory.
		File dernierFichier = new File(dirTestModM);
		if (dernierFichier.exists())
			jFileChooserTestModM.setCurrentDirectory(dernierFichier);
		else
			jFileChooserTestModM.setCurrentDirectory(new File("../tool/queens"));
		result = jFileChooserTestModM.showOpenDialog(null);
		if (result == javax.swing.JFileChooser.APPROVE_OPTION)
		{
			// Old constraint files go first, so none from a previous model sit beside the new
			// ones; a cancelled dialog keeps the loaded model's files.
			new DeleteFile(new File("../CONSTR/M"));
			// The remembered path is updated before the file is read, so a failed read still
			// leaves dirTestModM pointing at the new choice.
			dirTestModM = jFileChooserTestModM.getSelectedFile().getAbsolutePath();
			// A fresh one-element model replaces the list content, so the list names only the file
			// just chosen.
			DefaultListModel nomsFichiers = new DefaultListModel();
			jListModM.setModel(nomsFichiers);
			String dirModMName = jFileChooserTestModM.getSelectedFile().getName();
			nomsFichiers.addElement(dirModMName);
			File fileMod = new File(dirTestModM);
			// A read or labelling failure inside this try ends the handler quietly. By then
			// ../CONSTR/M has already been emptied and the editor may still show the previous
			// model.
			try
			{
				FileReader fIn = new FileReader(fileMod);
				BufferedReader buff = new BufferedReader(fIn);
				// Each line gets "\n" appended, so every line in the editor, the last included,
				// ends with a break, and an empty file gives empty text.
				String ligne = "";
				String affichage = "";
				while ((ligne = buff.readLine()) != null)
				{
					affichage += ligne + "\n";
				}
				buff.close();
				fIn.close();
				jTextTestModM.setText(affichage);
				// -----COVERAGE data M---- //
				String ModM = "../TEMP/" + Utile.nomFichierMod(dirTestModM);
				// The cleaned copy goes to ../TEMP under the name Utile.nomFichierMod derives from
				// the chosen path, and Coverage reads that copy next.
				Driver.cleanFile(dirTestModM, ModM);
				String[] temp = { ModM };
				try
				{
					// The labelled copy's path is set before Coverage.main runs. The second
					// argument is the slot Coverage parses into, 0 here, and the parse below
					// replaces that tree with the tree of the labelled copy.
					Coverage.dirFileNameLabel = "../TEMP/_" + Utile.nomFichierMod(dirTestModM);
					Coverage.main(temp, 0);
				}
				catch (IOException e)
				{
					// No labelled copy: a missing or stale one is not parsed in its place.
					System.out.println("error : " + e.getMessage());
					return;
				}
				// The path is read back after the call, so the parser gets whichever file Coverage
				// left named in the field.
				ModM = Coverage.dirFileNameLabel;
				// Routes the next parse into slot 0.
				Driver.compt = 0;
				// ---parcour du modèle + analyse syntaxique--- //
				d.parsing(ModM);
				// VM must exist before the data is loaded, because browseD combines it with VP
				// into Vext.
				VM = Tool.dvarSearch(Driver.ArbreSynt[0]);
				// Constraints are numbered from 1, and CTfiles names its files by those numbers.
				// Correction relies on ct1, ct2 and so on being contiguous when it skips a suspect
				// by position.
				Tool.enumerateConstr(Driver.ArbreSynt[0], 1);
				Tool.constrVar(Driver.ArbreSynt[0]);
				Tool.CTfiles(Driver.ArbreSynt[0], "../CONSTR/M/", 1);
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Re-reads and re-parses the current data file, builds the parameter table and rewrites clones
	 * of both models against it. Unlike browseD, it also calls Tool.existsAggregation on the two
	 * model trees and does not renumber the rewritten trees.
	 */
	private void affichageDatMouseClicked(java.awt.event.MouseEvent evt)
	{
		File fileDat = new File(dirTestDat);
		try
		{
			FileReader fIn = new FileReader(fileDat);
			BufferedReader buff = new BufferedReader(fIn);
			String ligne = "";
			String affichage = "";
			while ((ligne = buff.readLine()) != null)
			{
				affichage += ligne + "\n";
			}
			buff.close();
			fIn.close();
			jTextTestDat.setText(affichage);
		}
		catch (IOException e)
		{
		}
		// ---parcour du data---- //
		Driver.compt = 2;
		// compt was set to 2 just above, so the data tree lands in slot 2, which ParamTable reads
		// on the next line.
		d.parsing(dirTestDat);
		Driver.Ptable = new ParamTable(Driver.ArbreSynt[2]);
		// flatten the tree
		OPLrewrite flattened = new OPLrewrite();
		// Slot 3 receives a clone of the oracle tree, and the rewrite passes below work on that
		// clone.
		Driver.ArbreSynt[3] = (ASTnode) Driver.ArbreSynt[0].clone();
		Tool.existsAggregation(Driver.ArbreSynt[1], Driver.ArbreSynt[0]);
		// oracle model
		flattened.rewrite = true;
		// Passes repeat until one of them leaves the flag false. Each pass clears the flag first,
		// so the loop ends after the first pass that does not set it again. An IOException from a
		// pass is ignored, and the flag decides as usual.
		while (flattened.rewrite)
		{
			flattened.rewrite = false;
			try
			{
				flattened.rewrite(Driver.ArbreSynt[3], Driver.Ptable);
			}
			catch (IOException e)
			{
			}
		}
		// model under test
		Driver.ArbreSynt[4] = (ASTnode) Driver.ArbreSynt[1].clone();
		// The same loop runs on the clone of the tested model in slot 4. The OPLrewrite object is
		// reused, so its flag must be raised again before the loop.
		flattened.rewrite = true;
		while (flattened.rewrite)
		{
			flattened.rewrite = false;
			try
			{
				flattened.rewrite(Driver.ArbreSynt[4], Driver.Ptable);
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Chooses the data instance. The code after the dialog runs whether or not the dialog was
	 * approved, so a cancel re-reads and re-parses the data chosen before. With no data chosen
	 * yet, the read fails quietly and the parser is handed the empty path.
	 */
	private void browseDMouseClicked(java.awt.event.MouseEvent evt)
	{
		int result;
		javax.swing.JFileChooser jFileChooserTestDat = new javax.swing.JFileChooser();
		jFileChooserTestDat.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);
		jFileChooserTestDat.setMultiSelectionEnabled(false);
		jFileChooserTestDat.setDialogTitle("Select a File");
		File dernierFichier = new File(dirTestDat);
		if (dernierFichier.exists())
			jFileChooserTestDat.setCurrentDirectory(dernierFichier);
		else
			jFileChooserTestDat.setCurrentDirectory(new File("../tool/queens"));
		result = jFileChooserTestDat.showOpenDialog(null);
		if (result == javax.swing.JFileChooser.APPROVE_OPTION)
		{
			dirTestDat = jFileChooserTestDat.getSelectedFile().getAbsolutePath();
			DefaultListModel nomsFichiers = new DefaultListModel();
			jListDat.setModel(nomsFichiers);
			String dirDatName = jFileChooserTestDat.getSelectedFile().getName();
			nomsFichiers.addElement(dirDatName);
		}
		// affichage du fichier Dat
		Vext = Tool.extendVar(VM, VP);
		// Vext, set just above from VM and VP, needs both models loaded first. Generate and Solve
		// branch on whether it is null.
		File fileDat = new File(dirTestDat);
		try
		{
			FileReader fIn = new FileReader(fileDat);
			BufferedReader buff = new BufferedReader(fIn);
			String ligne = "";
			String affichage = "";
			while ((ligne = buff.readLine()) != null)
			{
				affichage += ligne + "\n";
			}
			buff.close();
			fIn.close();
			jTextTestDat.setText(affichage);
		}
		catch (IOException e)
		{
		}

		// Slot 2 takes the data tree. The ParamTable built from it is passed to every rewrite pass
		// below.
		Driver.compt = 2;
		d.parsing(dirTestDat);
		Driver.Ptable = new ParamTable(Driver.ArbreSynt[2]);

		// flatten the tree

		OPLrewrite flattened = new OPLrewrite();
		// As in the other data handlers, slot 3 is a clone of the oracle tree, and only the clone
		// is rewritten.
		Driver.ArbreSynt[3] = (ASTnode) Driver.ArbreSynt[0].clone();

		// oracle model
		flattened.rewrite = true;
		// Repeats rewrite passes until one leaves the flag cleared. IOExceptions are ignored.
		while (flattened.rewrite)
		{
			flattened.rewrite = false;
			try
			{
				flattened.rewrite(Driver.ArbreSynt[3], Driver.Ptable);
			}
			catch (IOException e)
			{
			}
		}

		// model under test
		Driver.ArbreSynt[4] = (ASTnode) Driver.ArbreSynt[1].clone();
		// The tested model's clone in slot 4 goes through the same loop, with the flag raised
		// again first.
		flattened.rewrite = true;
		while (flattened.rewrite)
		{
			flattened.rewrite = false;
			try
			{
				flattened.rewrite(Driver.ArbreSynt[4], Driver.Ptable);
			}
			catch (IOException e)
			{
			}
		}
		// Numbers the constraints of both rewritten trees from 1 and runs constrVar on each, as
		// the model handlers do on the trees they parse.
		Tool.enumerateConstr(Driver.ArbreSynt[3], 1);
		Tool.constrVar(Driver.ArbreSynt[3]);
		Tool.enumerateConstr(Driver.ArbreSynt[4], 1);
		Tool.constrVar(Driver.ArbreSynt[4]);
	}

	/**
	 * Loads the model under test the way browseMMouseClicked loads the oracle, but with slot 1, VP
	 * and ../CONSTR/P. ../CONSTR/P is emptied before the dialog opens, and all the work after the
	 * dialog runs even on cancel. Cancelling therefore rebuilds the constraint files from the
	 * model chosen before, or fails quietly if none was.
	 */
	private void browsePMouseClicked(java.awt.event.MouseEvent evt)
	{
		int result;
		new DeleteFile(new File("../CONSTR/P"));
		javax.swing.JFileChooser jFileChooserTestModP = new javax.swing.JFileChooser();
		jFileChooserTestModP.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);
		jFileChooserTestModP.setMultiSelectionEnabled(false);
		jFileChooserTestModP.setDialogTitle("Select a File");
		File dernierFichier = new File(dirTestModP);
		if (dernierFichier.exists())
			jFileChooserTestModP.setCurrentDirectory(dernierFichier);
		else
			jFileChooserTestModP.setCurrentDirectory(new File("../tool/queens"));
		result = jFileChooserTestModP.showOpenDialog(null);
		if (result == javax.swing.JFileChooser.APPROVE_OPTION)
		{
			dirTestModP = jFileChooserTestModP.getSelectedFile().getAbsolutePath();
			String dirModPName = jFileChooserTestModP.getSelectedFile().getName();
			DefaultListModel nomsFichiers = new DefaultListModel();
			jListModP.setModel(nomsFichiers);
			nomsFichiers.addElement(dirModPName);
		}
		// On cancel, this is the previous path; on the first cancel it is the empty path, and the
		// read then fails.
		File fileMod = new File(dirTestModP);
		try
		{
			FileReader fIn = new FileReader(fileMod);
			BufferedReader buff = new BufferedReader(fIn);
			String ligne = "";
			String affichage = "";
			while ((ligne = buff.readLine()) != null)
			{
				affichage += ligne + "\n";
			}
			buff.close();
			fIn.close();
			jTextTestModP.setText(affichage);
			// ---COVERAGE data P---- //
			String ModP = "../TEMP/" + Utile.nomFichierMod(dirTestModP);
			// Cleans the chosen file into ../TEMP for Coverage, as the oracle handler does.
			Driver.cleanFile(dirTestModP, ModP);
			String[] temp = { ModP };
			// A Coverage failure prints its message and returns. ../CONSTR/P has already been
			// emptied at that point and is not rebuilt.
			try
			{
				Coverage.dirFileNameLabel = "../TEMP/_" + Utile.nomFichierMod(dirTestModP);
				// The second argument 1 makes Coverage parse into the tested model's slot.
				Coverage.main(temp, 1);
			}
			catch (IOException e)
			{
				System.out.println("error : " + e.getMessage());
				return;
			}
			// The parser is given the file Coverage names in the field after the call.
			ModP = Coverage.dirFileNameLabel;
			// Routes the next parse into slot 1.
			Driver.compt = 1;
			// ---parcour du modèle + analyse syntaxique--- //
			d.parsing(ModP);
			// VP must exist before the data is loaded, because browseD combines it with VM into
			// Vext.
			VP = Tool.dvarSearch(Driver.ArbreSynt[1]);
			Tool.enumerateConstr(Driver.ArbreSynt[1], 1);
			Tool.constrVar(Driver.ArbreSynt[1]);
			// Writes ../CONSTR/P/ct<n>.mod with n counting from 1. Generate, localization and
			// correction all read this directory, and its file count is compared with the suspect
			// plus channeling counts.
			Tool.CTfiles(Driver.ArbreSynt[1], "../CONSTR/P/", 1);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Measures which constraints of the tested model the data covers, then colors each one in the
	 * editor. Covered constraints get green, uncovered ones pink, and those the solver names in
	 * neither list gray.
	 */
	private void coverageMouseClicked(java.awt.event.MouseEvent evt)
	{
		javax.swing.DefaultListModel modelCouvertes = new javax.swing.DefaultListModel();
		javax.swing.DefaultListModel modelNonCouvertes = new javax.swing.DefaultListModel();
		// Fresh lists on each run, so the colors reflect only this run's solver output.
		listeNonCouvertes = new ArrayList();
		listeCouvertes = new ArrayList();
		String ModP = "../TEMP/" + Utile.nomFichierMod(dirTestModP);
		Driver.cleanFile(dirTestModP, ModP);
		String[] args = new String[1];
		args[0] = ModP;
		String resultat = "";

		// appeler oplrun
		try
		{
			// Exécution de la commande oplrun
			String ligne = "";
			// Coverage writes the file named by dirFileName0, with p_ct labels. It parses into the
			// scratch slot 5, so that P's numbered tree stays in slot 1 for localization. solve
			// runs it with the current data and leaves the process in OPLsolve.p.
			Coverage.main(args, 5);
			OPLsolve main = new OPLsolve();
			main.solve(Coverage.dirFileName0, dirTestDat, false);
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(OPLsolve.p.getInputStream()));
			// Output protocol: after a line starting "result:", lines are skipped up to
			// "ctCouvertes:". Each line after that, up to "ctNonCouvertes:", is a covered
			// constraint, and each line up to ":fin" is an uncovered one. For example, "result:",
			// "ctCouvertes:", "1", "3", "ctNonCouvertes:", "2", ":fin" gives covered [1, 3] and
			// uncovered [2]. The inner loops stop only on these markers, so output that ends early
			// yields null and startsWith throws.
			while ((ligne = stdInput.readLine()) != null)
			{
				System.out.println(ligne);
				if (ligne.startsWith("result:"))
				{
					System.out.println(ligne);
					while (!ligne.startsWith("ctCouvertes:"))
					{
						ligne = stdInput.readLine();
						System.out.println(ligne);
					}
					// The line after each marker is read before the collecting loop starts, so the
					// marker itself is never stored as a constraint.
					ligne = stdInput.readLine();
					System.out.println(ligne);
					while (!ligne.startsWith("ctNonCouvertes:"))
					{
						listeCouvertes.add(ligne);
						modelCouvertes.addElement(ligne);
						ligne = stdInput.readLine();
						System.out.println(ligne);
					}

					ligne = stdInput.readLine();
					System.out.println(ligne);
					while (!ligne.startsWith(":fin"))
					{
						listeNonCouvertes.add(ligne);
						modelNonCouvertes.addElement(ligne);

						ligne = stdInput.readLine();
						System.out.println(ligne);
					}
				}
			}
			// Closed only after the whole output has been read, so the solver's stream is drained
			// before the coloring starts.
			stdInput.close();

		}
		catch (IOException e)
		{
			System.out.println("error : " + e.getMessage());
		}
		System.out.println("modelcouvertes et modelNoncouvertes");

		// création des fichiers ct
		DeleteFile temp = new DeleteFile();
		// suppr is handed ../ct before Utile.elemCT refills it, so the loop below sees only this
		// run's element files.
		temp.suppr(new File("../ct"));
		String dirFileElemCT = "../ct";
		File dossier;
		// Earlier highlights are erased first, so only this run's colors remain in the editor.
		jTextTestModP.eraseHighlight();

		// parse the model under test if it is not in memory yet
		if (Driver.ArbreSynt[1] == null)
		{
			// When the tested tree already exists, the tree from browsing or saving is kept, and
			// the element files follow that tree's numbering.
			Driver.compt = 1;
			d.parsing(dirTestModP);
		}

		// colorer les constraintes dans cputs
		Utile.elemCT(Driver.ArbreSynt[1], dirFileElemCT + "/", 1);

		// Utile.elemCT has just written one file per constraint into ../ct. Each file's text is
		// the part of the editor that gets colored.
		dossier = new File(dirFileElemCT);
		String directory = dirFileElemCT;

		if (dossier.exists())
			if (dossier.isDirectory())
			{
				File[] fichiers = dossier.listFiles();
				String numCT = "";
				String texte = "";
				for (int i = 0; i < fichiers.length; i++)
				{ // Contenu d'un fichier ct
					Color couleur = Color.gray;
					texte = Utile.readFile(fichiers[i].getAbsolutePath());
					System.out.println(texte);
					String nomFichier = fichiers[i].getName();
					// Turns a file name into a constraint number. "ct12.mod" splits on dots into
					// "ct12" and "mod", and dropping the first two characters leaves "12". That
					// number is compared with the solver's lines as text, so those lines must hold
					// the bare number.
					String[] tab = nomFichier.split("\\.");
					numCT = tab[0].substring(2);
					System.out.println("numCT = " + numCT);
					// The covered list is checked first, so a number in both lists gets green. A
					// number in neither list keeps gray.
					if (listeCouvertes.contains(numCT))
						// le fond vert
						couleur = new Color(215, 246, 215);
					else if (listeNonCouvertes.contains(numCT))
						couleur = new Color(254, 183, 183) ;
					// Each constraint's text is passed, with its color, to the editor's
					// highlighter.
					jTextTestModP.highlightEspaces(couleur, texte);
				}
			}
	}

	/**
	 * Picks a model for coverage, remembers it in dirCoverageMod and parses it into slot 1,
	 * replacing the tested model's tree. A cancel re-parses the previous choice.
	 */
	private void parcourirModMouseClicked(java.awt.event.MouseEvent evt)
	{
		int result;
		javax.swing.JFileChooser jFileChooserCoverageMod = new javax.swing.JFileChooser();
		jFileChooserCoverageMod.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);
		jFileChooserCoverageMod.setMultiSelectionEnabled(false);
		jFileChooserCoverageMod.setDialogTitle("Select a Directory");
		File dernierFichier = new File(dirCoverageMod);
		if (dernierFichier.exists())
			jFileChooserCoverageMod.setCurrentDirectory(dernierFichier);
		else
			jFileChooserCoverageMod.setCurrentDirectory(new File("../tool/queens"));
		result = jFileChooserCoverageMod.showOpenDialog(null);
		if (result == javax.swing.JFileChooser.APPROVE_OPTION)
		{
			dirCoverageMod = jFileChooserCoverageMod.getSelectedFile().getAbsolutePath();
			String dirModName = jFileChooserCoverageMod.getSelectedFile().getName();
			DefaultListModel nomsFichiers = new DefaultListModel();
			nomsFichiers.addElement(dirModName);
		}
		File fileMod = new File(dirCoverageMod);
		try
		{
			FileReader fIn = new FileReader(fileMod);
			BufferedReader buff = new BufferedReader(fIn);
			String ligne = "";
			String affichage = "";
			while ((ligne = buff.readLine()) != null)
			{
				affichage += ligne + "\n";
			}
			buff.close();
			fIn.close();
			Driver.compt = 1;
			// analyse syntaxique
			d.parsing(dirCoverageMod);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Writes the data editor's text over the data file, then re-parses the data into slot 2 and
	 * rebuilds the rewritten clones in slots 3 and 4, so generation sees the edited instance. The
	 * file is deleted before the new text is written.
	 */
	private void sauverModifTestDatMouseClicked(java.awt.event.MouseEvent evt)
	{
		File remplacant = new File(dirTestDat);
		remplacant.delete();
		remplacant.setWritable(true);
		try
		{
			FileWriter fOut = new FileWriter(remplacant);
			BufferedWriter buff = new BufferedWriter(fOut);
			buff.write(jTextTestDat.getText());
			buff.close();
			fOut.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// Same re-parse and rewrite as the data browser, without renumbering the rewritten trees
		// afterwards.
		Driver.compt = 2;
		d.parsing(dirTestDat);
		Driver.Ptable = new ParamTable(Driver.ArbreSynt[2]);
		// flatten the tree
		OPLrewrite flattened = new OPLrewrite();
		Driver.ArbreSynt[3] = (ASTnode) Driver.ArbreSynt[0].clone();

		// oracle model
		flattened.rewrite = true;
		while (flattened.rewrite)
		{
			flattened.rewrite = false;
			try
			{
				flattened.rewrite(Driver.ArbreSynt[3], Driver.Ptable);
			}
			catch (IOException e)
			{
			}
		}
		// model under test
		Driver.ArbreSynt[4] = (ASTnode) Driver.ArbreSynt[1].clone();
		flattened.rewrite = true;
		while (flattened.rewrite)
		{
			flattened.rewrite = false;
			try
			{
				flattened.rewrite(Driver.ArbreSynt[4], Driver.Ptable);
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Writes the oracle editor's text back to its file and rebuilds slot 0, VM and ../CONSTR/M
	 * from it. No Coverage step runs: the tree comes from the cleaned copy, not the labelled one.
	 * Slot 3 is not refreshed until the data is loaded again.
	 */
	private void saveMMouseClicked(java.awt.event.MouseEvent evt)
	{
		// Emptied before the rebuild, so files of constraints removed in the editor do not remain.
		new DeleteFile(new File("../CONSTR/M"));
		File remplacant = new File(dirTestModM);
		remplacant.setWritable(true);
		try
		{
			// FileWriter truncates the file, so the editor text replaces the whole old content.
			FileWriter fOut = new FileWriter(remplacant);
			BufferedWriter buff = new BufferedWriter(fOut);
			buff.write(jTextTestModM.getText());
			buff.close();
			fOut.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The saved file is cleaned into the same ../TEMP name that browsing uses.
		String ModM = "../TEMP/" + Utile.nomFichierMod(dirTestModM);
		Driver.cleanFile(dirTestModM, ModM);
		Driver.compt = 0;
		d.parsing(ModM);
		VM = Tool.dvarSearch(Driver.ArbreSynt[0]);
		Tool.enumerateConstr(Driver.ArbreSynt[0], 1);
		Tool.constrVar(Driver.ArbreSynt[0]);
		try
		{
			Tool.CTfiles(Driver.ArbreSynt[0], "../CONSTR/M/", 1);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Saves and rebuilds the tested model in the same way, with slot 1, VP and ../CONSTR/P.
	 */
	private void savePMouseClicked(java.awt.event.MouseEvent evt)
	{
		// Colors from coverage or localization refer to the old text, so they are erased before
		// saving.
		jTextTestModP.eraseHighlight();
		new DeleteFile(new File("../CONSTR/P"));
		File remplacant = new File(dirTestModP);
		remplacant.setWritable(true);
		try
		{
			FileWriter fOut = new FileWriter(remplacant);
			BufferedWriter buff = new BufferedWriter(fOut);
			buff.write(jTextTestModP.getText());
			buff.close();
			fOut.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		String ModP = "../TEMP/" + Utile.nomFichierMod(dirTestModP);
		Driver.cleanFile(dirTestModP, ModP);
		Driver.compt = 1;
		d.parsing(ModP);
		VP = Tool.dvarSearch(Driver.ArbreSynt[1]);
		Tool.enumerateConstr(Driver.ArbreSynt[1], 1);
		Tool.constrVar(Driver.ArbreSynt[1]);
		try
		{
			Tool.CTfiles(Driver.ArbreSynt[1], "../CONSTR/P/", 1);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void browseMActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	private void solvePActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	// evaluation du model parametré Modp
	private void solvePMouseClicked(java.awt.event.MouseEvent evt)
	{
		String ModP;
		// Solves the tested model alone with the current data. The file is copied to ../TEMP,
		// d.display runs on the copy with slot 1, and the copy is solved. The three-argument solve
		// is static, since SolveOne calls it on the class, so the text comes from the static
		// OPLsolve.result.
		OPLsolve solveurP = new OPLsolve();
		ModP = "../TEMP/" + Utile.nomFichierMod(dirTestModP);
		File source = new File(dirTestModP);
		File dest = new File(ModP);
		NegatedConstr.copyFile(source, dest);
		try
		{
			d.display(ModP, 1);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		solveurP.solve(ModP, dirTestDat, true);
		solP.setText(OPLsolve.result);
	}

	/**
	 * Unroll sets nC.M to 3 and no unroll sets it to 0, while P is set to 1 either way. Generate
	 * later turns M 3 into 4, and any other M into 1, for its first all-solution pass.
	 */
	private void depliageItemStateChanged(java.awt.event.ItemEvent evt)
	{
		if (!depliage.isSelected())
		{
			nC.M = 0;
			nC.P = 1;
			nC.DEPLIAGE = false;
		}
		else
		{
			nC.M = 3;
			nC.P = 1;
			nC.DEPLIAGE = true;
		}

		options();
	}

	/**
	 * Item events fire on deselection as well as selection, so copying isSelected keeps the flag
	 * equal to the button's state.
	 */
	private void depthfirstItemStateChanged(java.awt.event.ItemEvent evt)
	{
		nC.SEARCH_DEPTHFIRST = depthfirst.isSelected();

		options();
	}

	/**
	 * Keeps nC.SEARCH_MULTIPOINT equal to the button's state on every change.
	 */
	private void multipointItemStateChanged(java.awt.event.ItemEvent evt)
	{
		nC.SEARCH_MULTIPOINT = multipoint.isSelected();
		options();
	}

	/**
	 * Keeps nC.SEARCH_RESTART equal to the button's state on every change.
	 */
	private void restartItemStateChanged(java.awt.event.ItemEvent evt)
	{
		nC.SEARCH_RESTART = restart.isSelected();
		options();
	}

	/**
	 * A switch fires both radio listeners, one for the button turned off and one for the button
	 * turned on, so ALL_SOLUTION ends the same either way. Both set M back to the code of the
	 * unroll option: 3 when it is checked, 0 when it is not.
	 */
	private void oneItemStateChanged(java.awt.event.ItemEvent evt)
	{
		nC.ALL_SOLUTION = !one.isSelected();
		nC.M = depliage.isSelected() ? 3 : 0;
		nC.P = 1;

		options();
	}

	// All solution
	private void allItemStateChanged(java.awt.event.ItemEvent evt)
	{
		nC.ALL_SOLUTION = all.isSelected();
		nC.M = depliage.isSelected() ? 3 : 0;
		nC.P = 1;
		options();
	}

	private void jButtonTestValiderDVarMouseClicked(java.awt.event.MouseEvent evt)
	{
	}

	/**
	 * Generates the test files. It logs the chosen options, sets the bounds and empties
	 * ../oplTestFile. It then runs nC.oplFiles on clones of the parse slots, once, or twice in
	 * all-solution mode. Finally it lists the written files, numbered from 1, for Solve and
	 * SolveOne.
	 */
	private void GenerateMouseClicked(java.awt.event.MouseEvent evt)
	{
		String log = "--------------------------------------------------------------------------\n";
		log += "[GEN_OPL_FILE] " + Tool.time() + "\n";
		log += "\tModel_oracle: " + dirTestModM + "\n";
		log += "\tCPUT: " + dirTestModP + "\n";
		log += "\tInstance: " + dirTestDat + "\n";
		log += "\toptions:\n";
		log += "\t\tconf_";
		// The log checks all first and bounds second, so with both selected it reports "all".
		// nC.best still follows best.
		if (all.isSelected())
			log += "all\n";
		else if (best.isSelected())
		{
			log += "bounds   (lw:";
			log += lw.getText();
			log += ", up:";
			log += up.getText();
			log += ")\n";
		}
		else
			log += "one\n";
		log += "\t\tUnfold/fold: " + depliage.isSelected() + "\n\n\n";

		// A new generation starts the next Solve scan at the first file.
		FILE = 0;
		// Only an all-solution generation has a first batch; a boundary left by an earlier one
		// does not hold for this one.
		MetnonC = 0;
		if (best.isSelected())
		{
			// Empty bounds mean unbounded: lw becomes -Integer.MAX_VALUE, one above Integer.MIN_VALUE,
			// and up becomes Integer.MAX_VALUE. Text that is not a whole number makes parseInt
			// throw NumberFormatException out of the handler.
			if (lw.getText().equals(""))
				nC.lw = -Integer.MAX_VALUE;
			else
				nC.lw = Integer.parseInt(lw.getText());
			if (up.getText().equals(""))
				nC.up = Integer.MAX_VALUE;
			else
				nC.up = Integer.parseInt(up.getText());
			nC.best = true;
		}
		else
			nC.best = false;

		// supprimer les fichiers dans oplTestFile
				new DeleteFile(new File("../oplTestFile"));
				// Six slots, so the _CPUT tree can sit in AST[5].
				ASTnode[] AST = new ASTnode[6];
				// unfold/fold
				int sauveM = nC.M;
				// M and P are saved because the all-solution branch changes them for its first
				// pass. Both are restored before the second pass.
				int sauveP = nC.P;

				if (nC.ALL_SOLUTION)
				{
					System.out.println("ALL SOLUTION");
					// StoTINT turns the channeling text into numbers. When it yields none and Vext
					// exists, Tool.CC derives them from the tested tree, VM and Vext.
					connect_constr = Tool.StoTINT(connect.getText());
					// Si Vext != VP on ajoute automatiquement ct pour chaque P_libre
					if (Vext != null)
						if (connect_constr.length == 0)
							connect_constr = Tool.CC(Driver.ArbreSynt[1], VM, Vext, -1);

					boolean mutex = false;
					if (Vext != null)
					{
						if (connect_constr != null)
						{
							mutex = true;
							// _CPUT.mod holds the oracle tree followed by the chosen channeling
							// constraints of the tested model, closed by a brace. afficher prints
							// to Driver.dirFileName, set here, and appendFile adds each
							// ../CONSTR/P/ct<n>.mod. For channeling constraints 2 and 5, ct2.mod
							// and then ct5.mod follow the oracle text.
							Driver.dirFileName = "../TEMP/_CPUT.mod";
							// opl_Print appends: the _CPUT.mod of an earlier Generate goes first.
							new DeleteFile(new File(Driver.dirFileName));
							try
							{
								Driver.opl_Print("using CP;\n", Driver.dirFileName);
								Driver.afficher(Driver.ArbreSynt[0], 0);
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}

							for (int i = 0; i < connect_constr.length; i++)
								NegatedConstr.appendFile("../CONSTR/P/ct" + connect_constr[i] + ".mod", Driver.dirFileName);

							try
							{
								Driver.opl_Print("\n}", Driver.dirFileName);
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}

							// Parsed into slot 5, which becomes AST[5].
							Driver.compt = 5;
							// analyse syntaxique
							d.parsing(Driver.dirFileName);

							// Clones all six slots, so slots 2 to 4 must already be filled, which
							// requires the data to be loaded.
							for (int i = 0; i < AST.length; i++)
								AST[i] = (ASTnode) Driver.ArbreSynt[i].clone();
						}
					}
					// Slots 0 to 4 are cloned so oplFiles works on copies; AST[5] is the _CPUT above.
					for (int i = 0; i < AST.length - 1; i++)
						AST[i] = (ASTnode) Driver.ArbreSynt[i].clone();

					// Dans le cas de conf_all on sauve dans desFichiers Mod et Cputs
					if (nC.M == 3)
						nC.M = 4;
					else
						nC.M = 1;

					// First-pass modes: M became 4 after unroll (M 3) and 1 otherwise, just above.
					// P is 5 when the _CPUT tree exists and 0 when it does not.
					if (Vext != null)
						nC.P = 5;
					else
						nC.P = 0;

					// nbFound and nbNegated restart at 0 before the first pass. They are not reset
					// again before the second pass.
					nC.nbFound = 0;
					nC.nbNegated = 0;
					try
					{
						nC.oplFiles(AST, dirTestDat);
						// For example, if the first pass leaves Nfiles 4, MetnonC is 3 and
						// File_all is 4, so files 1 to 3 form the first batch.
						MetnonC = nC.Nfiles - 1;
					}
					catch (IOException e)
					{
						log += "\tError: " + e + "\n";
					}

					// The user's own M and P come back for the second pass.
					nC.M = sauveM;
					nC.P = sauveP;
					// Taken after the first pass and before the second, so it marks where the
					// second batch begins.
					File_all = nC.Nfiles;
					try
					{
						nC.oplFiles(AST, dirTestDat);
					}
					catch (IOException e)
					{
						log += "\tError: " + e + "\n";
					}
				}
				else
				{
					// One solution, Bounds
					nC.M = sauveM;
					nC.P = sauveP;
					// Only slots 0 to 3 are cloned, so AST[4] and AST[5] stay null in one-solution
					// and bounds mode.
					for (int i = 0; i < AST.length - 2; i++)
						AST[i] = (ASTnode) Driver.ArbreSynt[i].clone();
					// writing to .mod files
					try
					{
						nC.oplFiles(AST, dirTestDat);
					}
					catch (IOException e)
					{
						log += "\tError: " + e + "\n";
					}
				}

				int[] test = nC.csharp;
				int stop = 0;
				// Nfiles goes back to 1 once generation is done. Correction resets it the same way
				// after each of its runs.
				nC.Nfiles = 1;

				// affichage de tous les indices dans la jListTest
				File repertoire = new File(nC.dirName);
				DefaultListModel modele = new DefaultListModel();
				File[] fichiers = repertoire.listFiles();
				// Each non-directory entry of nC.dirName adds its position plus one as a string,
				// for example "3" for the third entry. The other handlers turn such a string into
				// oplfile_3.mod. A directory entry is skipped but still uses up a number.
				for (int i = 0; i < fichiers.length; i++)

					if (!fichiers[i].isDirectory())
						modele.addElement(((i + 1) + ""));
				jListTestGenerate.setModel(modele);
				System.err.println("taille:" + fichiers.length + "file:" + modele);
				// The count shown and logged includes every entry, directories too.
				numFile.setText(fichiers.length + "");
				log += "#Files: " + fichiers.length + "\n";
				try
				{
					// opl_Print appends this block to the run's log file.
					Driver.opl_Print(log, logger);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				// Prints nC.ref to standard output.
				for (int i = 0; i < nC.ref.size(); i++)
					System.out.print("* " + nC.ref.get(i));
	}

	/**
	 * Runs the solver over the generated test files from FILE onward and stops at the first
	 * non-conformity. It marks the list, shows the result and the negated constraint of that file,
	 * and appends a log block.
	 */
	private void SolveMouseClicked(java.awt.event.MouseEvent evt)
	{
		String log = "";
		log += "--------------------------------------------------------------------------\n";
		log += "[SEEK_NC] " + Tool.time() + "\n";
		check = false;
		long startime, endtime;
		startime = System.currentTimeMillis();
		OPLsolve solveur = new OPLsolve(dirTestDat);
		File repertoire = new File(nC.dirName);
		DefaultListModel modele = new DefaultListModel();
		File[] fichiers = repertoire.listFiles();
		String temp;
		// After Generate, FILE is 0; after a find, it is that file's number, so the next Solve
		// scan starts there.
		solveur.FILE = FILE;
		OPLsolve.mutexEnd = false;
		// resoudre le premier fichier
		temp = "../oplTestFile";
		// Lancement de solve en local
		temp = solveur.solve(temp, false);
		// solve(dir, false) returns the result text and leaves in solveur.FILE the number of the
		// file it stopped at. The false-alarm check runs only for a first-batch file, when Vext
		// exists and no channeling constraints were given or derived.
		if (nC.ALL_SOLUTION && solveur.FILE < File_all)
			if (Vext != null)
			{
				if (connect_constr.length == 0)
					try
					{
						check = Tool.check((ASTnode) Driver.ArbreSynt[1].clone(), dirTestDat, VM, temp);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
			}
		// Files before the stop get "    O", the stop file "    X" and the rest plain numbers.
		// With 5 files and a stop at 3, the list reads "1    O", "2    O", "3    X", "4", "5".
		// Readers cut the last five characters after spotting "  O" or "  X", so the four spaces
		// matter: "3    X" gives "3".
		for (int i = 0; i < solveur.FILE - 1; i++)
			if (!fichiers[i].isDirectory())
				modele.addElement((i + 1) + "    O");
		modele.addElement(solveur.FILE + "    X");
		for (int i = solveur.FILE; i < fichiers.length; i++)
			if (!fichiers[i].isDirectory())
				modele.addElement(((i + 1) + ""));
		jListTestGenerate.setModel(modele);
		// List index is the file number minus one, so the stop file is selected.
		jListTestGenerate.setSelectedIndex(solveur.FILE - 1);
		endtime = System.currentTimeMillis() - startime;

		// Ecriture du résultat
		temp += "\nRUNTIME = " + endtime + " ms\n";
		jTextTestResultat.setText(temp);
		if (check)
			jTextTestResultat.append("\n false alarms!!");
		// Puts the shared solution text back to its unknown value before the next run.
		OPLthread.solution = "  \"unknown\"";
		// Stored, so the next Solve and localization start from this file.
		FILE = solveur.FILE;
		// affichage de la non conformité
		File fileDat = new File(nC.dirName + "/oplfile_" + FILE + ".mod");
		// The stop file is cleaned into ../TEMP, after any old copy is deleted, and parsed into
		// the scratch slot 5.
		String Mod = "../TEMP/" + Utile.nomFichierMod(nC.dirName + "/oplfile_" + FILE + ".mod");
		new DeleteFile(new File(Mod));
		Driver.cleanFile(nC.dirName + "/oplfile_" + FILE + ".mod", Mod);
		Driver.compt = 5;
		d.parsing(Mod);

		// The generated file must parse to a pair whose right side is a block. That block's
		// constr.constr2 is shown as the negated constraint. Any other shape throws
		// ClassCastException, and nothing after it runs.
		ASTpair node0 = (ASTpair) Driver.ArbreSynt[5];
		ASTblock block = (ASTblock) node0.right;
		ASTconstr constr = block.constr.constr2;
		// afficher prints to Driver.dirFileName, so that field points at ../TEMP/temp.mod, and the
		// old file is removed, before the constraint is printed.
		Driver.dirFileName = "../TEMP/temp.mod";
		fileDat = new File("../TEMP/temp.mod");
		new DeleteFile(fileDat);
		try
		{
			Driver.afficher(constr, 0);
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		try
		{
			// The printed constraint is read back, under the "[Negated Constraint]:" heading, into
			// jTextArea1.
			FileReader fIn = new FileReader(fileDat);
			BufferedReader buff = new BufferedReader(fIn);
			String ligne = "";
			String affichage = "[Negated Constraint]:\n";
			while ((ligne = buff.readLine()) != null)
			{
				affichage += ligne + "\n";
			}
			buff.close();
			fIn.close();
			jTextArea1.setText(affichage);
		}
		catch (IOException e)
		{
		}
		// The log block takes the result area, the negated constraint and the stop file number as
		// they are now shown.
		log += "\tNon-conformity:\n";
		log += jTextTestResultat.getText() + "\n";
		log += jTextArea1.getText() + "\n";
		log += "\tFile: " + FILE + "\n";
		try
		{
			Driver.opl_Print(log, logger);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void jButtonTestValiderDVarActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	private void sauverModifTestDatActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	/**
	 * Solves one generated file chosen in the list and rewrites that entry's mark. The mark is X
	 * when the result lacks "unknown" and O when it contains it, and the result text turns red or
	 * green to match.
	 */
	private void SolveOneMouseClicked(java.awt.event.MouseEvent evt)
	{
		check = false;
		long startime, endtime;
		startime = System.currentTimeMillis();
		boolean sharp = false;
		OPLsolve solveur = new OPLsolve(dirTestDat);
		// With no selection, getSelectedValue returns null and toString throws, so an entry must
		// be selected first.
		String FILE = jListTestGenerate.getSelectedValue().toString();
		String file;
		String temp;

		// Strips a mark: "12    X" ends with "  X", and dropping its last five characters leaves
		// "12".
		if (FILE.endsWith("  O") || FILE.endsWith("  X"))
			file = FILE.substring(0, FILE.length() - 5);
		else
			file = FILE;
		String ct = file;
		file = nC.dirName + "/oplfile_" + file + ".mod";

		// Static solve with the display flag true; the text is read from OPLsolve.result.
		OPLsolve.solve(file, dirTestDat, true);
		temp = OPLsolve.result;
		// The selected file's number tells whether it lies in the first batch.
		if (nC.ALL_SOLUTION && Integer.parseInt(ct) < File_all)
		{
			// Reached only for a first-batch file in all-solution mode. Unlike Solve, it does not
			// test Vext or the channeling list first.
			try
			{
				check = Tool.check((ASTnode) Driver.ArbreSynt[1].clone(), dirTestDat, VM, temp);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// The word "unknown" in the result decides the mark.
		boolean solved = !(temp.contains("unknown"));
		endtime = System.currentTimeMillis() - startime;
		temp += "\nRUNTIME = " + endtime + " ms\n";
		jTextTestResultat.setText(temp);
		if (check)
			jTextTestResultat.append("\n false alarms!!");
		OPLthread.solution = "  \"unknown\"";
		File repertoire = new File(nC.dirName);
		DefaultListModel modele = new DefaultListModel();
		// num is the selected file's number. The list entry at index num-1 is the one replaced.
		int num = -1;
		try
		{
			num = Integer.parseInt(ct);
		}
		catch (NumberFormatException nfe)
		{
		}

		File[] fichiers = repertoire.listFiles();
		// Other entries are copied by selecting each index and reading its label, so earlier marks
		// survive. The list has only a mouse listener, so these selections start no handler. For
		// example, "1    O", "2    X", "3" with entry 3 chosen keeps the first two and puts "3
		// X" or "3    O" last.
		for (int i = 0; i < num - 1; i++)
			if (!fichiers[i].isDirectory())
			{
				jListTestGenerate.setSelectedIndex(i);
				modele.addElement((String) jListTestGenerate.getSelectedValue());
			}

		Color red = new Color(255, 51, 0);
		Color green = new Color(0, 153, 102);
		// X in red for a solved run, O in green for an unknown one.
		if (solved)
		{
			modele.addElement(num + "    X");
			jTextTestResultat.setForeground(red);
		}
		else
		{
			modele.addElement(num + "    O");
			jTextTestResultat.setForeground(green);
		}

		for (int i = num; i < fichiers.length; i++)
			if (!fichiers[i].isDirectory())
			{
				jListTestGenerate.setSelectedIndex(i);
				modele.addElement((String) jListTestGenerate.getSelectedValue());
			}
		// Setting the new model clears the selection left over from copying.
		jListTestGenerate.setModel(modele);
	}

	private void formatingMActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	/**
	 * Replaces the oracle editor text with the labelled copy Coverage wrote at browse time. A
	 * later Save writes that labelled text over the source file. A missing copy leaves the editor
	 * as it was.
	 */
	private void formatingMMouseClicked(java.awt.event.MouseEvent evt)
	{
		File fileMod = new File("../TEMP/_" + Utile.nomFichierMod(dirTestModM));
		try
		{
			FileReader fIn = new FileReader(fileMod);
			BufferedReader buff = new BufferedReader(fIn);
			String ligne = "";
			String affichage = "";
			while ((ligne = buff.readLine()) != null)
			{
				affichage += ligne + "\n";
			}
			buff.close();
			fIn.close();
			jTextTestModM.setText(affichage);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Same for the tested model: its labelled copy replaces the editor text, and Save would write
	 * it back to the source file.
	 */
	private void formatingPMouseClicked(java.awt.event.MouseEvent evt)
	{
		File fileMod = new File("../TEMP/_" + Utile.nomFichierMod(dirTestModP));
		try
		{
			FileReader fIn = new FileReader(fileMod);
			BufferedReader buff = new BufferedReader(fIn);
			String ligne = "";
			String affichage = "";
			while ((ligne = buff.readLine()) != null)
			{
				affichage += ligne + "\n";
			}
			buff.close();
			fIn.close();
			jTextTestModP.setText(affichage);
		}
		catch (IOException e)
		{
		}
	}

	private void formatingPActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	private void coverageActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	// évaluation du modèle Oracle
	private void solveMMouseClicked(java.awt.event.MouseEvent evt)
	{
		// Solves the oracle alone with the current data, in the same steps as the tested model but
		// with slot 0. The text comes from the static OPLsolve.result.
		String ModM;
		OPLsolve solveurM = new OPLsolve();
		ModM = "../TEMP/" + Utile.nomFichierMod(dirTestModM);
		File source = new File(dirTestModM);
		File dest = new File(ModM);
		NegatedConstr.copyFile(source, dest);
		try
		{
			d.display(ModM, 0);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		solveurM.solve(ModM, dirTestDat, true);
		solM.setText(OPLsolve.result);
	}

	private void solveMActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	private void SolveActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	private void numFileActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	private void depliageActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	private void bestItemStateChanged(java.awt.event.ItemEvent evt)
	{
	}

	private void bestActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	/**
	 * Enables the bound fields on one click and disables them on the next. The flag, not the
	 * button's selection, decides, so fields and selection stay in step only while best is changed
	 * by mouse.
	 */
	private void bestMouseClicked(java.awt.event.MouseEvent evt)
	{
		if (!bestLoc)
		{
			lw.setEnabled(true);
			up.setEnabled(true);
			bestLoc = !bestLoc;
		}
		else
		{
			lw.setEnabled(false);
			up.setEnabled(false);
			bestLoc = !bestLoc;
		}
	}

	/**
	 * Opens the run's log file in an external editor at a fixed program path. Any failure to start
	 * it is ignored.
	 */
	private void logMouseClicked(MouseEvent evt)
	{
		{
			try
			{
				Runtime run = Runtime.getRuntime();
				run.exec("C:\\Program Files\\Notepad++\\notepad++.exe " + logger);
			}
			catch (Exception e)
			{
			}
		}
	}

	private void locActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	/**
	 * When the stop file lies past the first batch, it generates localization files for the tested
	 * model and solves them all. The numbers of files that solve become suspects. Otherwise the
	 * stop file's own number is the suspect and is marked in the oracle. It then lists the
	 * suspects, or reports an under-constrained model when suspects plus channeling constraints
	 * account for every constraint file.
	 */
	private void locMouseClicked(java.awt.event.MouseEvent evt)
	{
		// A new list on each run, so suspects from an earlier run do not carry over.
		Faulty_constraint = new ArrayList();
		// The text field is read only when no channeling list exists yet, for example before any
		// all-solution Generate.
		if (connect_constr == null)
			connect_constr = Tool.StoTINT(connect.getText());

		long startime, endtime;
		startime = System.currentTimeMillis();
		// With MetnonC 3, a stop at file 4 or later localizes in the tested model.
		if (FILE > MetnonC)
		{
			try
			{
				// If the list is still empty, it is derived from the tested tree and the variable
				// lists.
				if (connect_constr == null || connect_constr.length == 0)
					connect_constr = Tool.CC(Driver.ArbreSynt[1], VM, Vext, -1);
				// Gets every parse slot and the channeling list. The solve loop below reads the
				// files from ../oplLocFile.
				Localization.generate(Driver.ArbreSynt, connect_constr);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			OPLsolve solveur = new OPLsolve(dirTestDat);
			int compt = 0;
			String dir = "../oplLocFile";
			OPLsolve.mutexEnd = false;
			// A seek that reached the last test file leaves theEnd set.
			OPLsolve.theEnd = false;
			// Each solve call starts at compt and leaves in solveur.FILE the file where it
			// stopped. The stop counts as a suspect when OPLsolve.solve is set and the number is
			// not 0. The loop ends when the solver sets theEnd.
			while (!OPLsolve.theEnd)
			{
				solveur.FILE = compt;
				// Lancement de solve en local
				solveur.solve(dir, false);
				compt = solveur.FILE;
				if (OPLsolve.solve)
					if (solveur.FILE != 0)
					{
						Faulty_constraint.add(new Integer(solveur.FILE));
					}
			}
			File P = new File("../CONSTR/P/");
			// listing des ct dans le repertoire 
			File[] fl = P.listFiles();
			// Cleared again after the loop, so a later Solve is not ended at once.
			OPLsolve.theEnd = false;
			// The tested model is painted unless the suspects plus channeling constraints match
			// the number of constraint files.
			if (Faulty_constraint.size() <= 0 || fl.length != Faulty_constraint.size() + connect_constr.length) Tool.paint("../CONSTR/P", jTextTestModP, Faulty_constraint);
		}
		else
		{
			// A stop in the first batch makes its own number the suspect, painted among the
			// oracle's constraint files.
			Faulty_constraint.add(new Integer(FILE));
			Tool.paint("../CONSTR/M", jTextTestModM, Faulty_constraint);
		}
		// The suspect area is reset to its heading on each run.
		add.setText("Suspicious constraint: \n");
		File P = new File("../CONSTR/P/");
		// listing des ct dans le repertoire 
		File[] fl = P.listFiles();
		// With 6 files in ../CONSTR/P and 2 channeling constraints, 4 suspects give 6 = 4 + 2 and
		// the under-constrained message. A single suspect 3 gives 6 ≠ 1 + 2, so "p_ct3" is listed.
		// RemovedConstr is appended to, so entries from earlier runs stay under its heading.
		if (fl.length != Faulty_constraint.size() + connect_constr.length)
			for (int i = 0; i < Faulty_constraint.size(); i++)
			{
				add.append("p_ct" + Faulty_constraint.get(i) + "  ");
				RemovedConstr.append("\n p_ct" + Faulty_constraint.get(i) + "\n");
				System.out.print("p_ct" + Faulty_constraint.get(i) + ",  ");
			}
		else
		{
			add.setText("under_constrained CPUT!!");
			RemovedConstr.setText("\n under_constrained CPUT!!");
		}
		endtime = System.currentTimeMillis() - startime;
		System.out.print("Time: " + endtime);
		add.append("\n\ntime: " + endtime);
	}

	private void SolveOneActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	/**
	 * For each suspect, builds a copy of the tested model without that constraint, generates test
	 * files for the copy into ../oplCorrFile, solves them and removes them. When suspects plus
	 * channeling constraints cover every constraint file, it solves ../oplTestFile from the start
	 * instead. Needs a localization first, since Faulty_constraint and connect_constr are read
	 * without null checks.
	 */
	private void correctionMouseClicked(java.awt.event.MouseEvent evt) throws IOException
	{
		String log = "";
		log += "--------------------------------------------------------------------------\n";
		log += "[CORRECTION] " + Tool.time() + "\n";
		check = false;
		long startime, endtime;
		startime = System.currentTimeMillis();
		OPLsolve solveur = new OPLsolve(dirTestDat);
		File repertoire = new File(nC.dirName);
		DefaultListModel modele = new DefaultListModel();
		File[] fichiers = repertoire.listFiles();
		String temp;
		ASTnode test;
		boolean under_constrained = false;
		solveur.FILE = FILE;
		OPLsolve.mutexEnd = false;
		temp = "../oplTestFile";
		File P = new File("../CONSTR/P/");
		// listing des ct dans le repertoire 
		File[] Pconstr = P.listFiles();
		// The same under-constrained test as localization.
		if (Pconstr.length != Faulty_constraint.size() + connect_constr.length)
		{
			for (int i = 0; i < Faulty_constraint.size(); i++)
			{
				// generer le fichier PwithoutCi.mod (Ci la contrainte suspecte)
				String Pwithout = "../TEMP/PwithoutC_" + Faulty_constraint.get(i) + ".mod";
				// One file per suspect, named by its number, for example ../TEMP/PwithoutC_3.mod.
				File PwithoutCi = new File(Pwithout);
				// opl_Print appends: the file of an earlier correction goes first.
				new DeleteFile(PwithoutCi);
				// afficher prints to Driver.dirFileName, so that field points at the new file
				// before the declarations are printed.
				Driver.dirFileName = Pwithout;
				// The tested tree must be a pair. Its left side is printed as the declarations
				// ahead of the constraint block.
				ASTpair nodeP = (ASTpair) Driver.ArbreSynt[1];
				Driver.opl_Print("using CP;\n", Pwithout);
				Driver.afficher(nodeP.left, 0);
				Driver.opl_Print("\n subject to{ \n", Pwithout);
				P = new File("../CONSTR/P");
				// listing des ct dans le repertoire 
				File[] files = P.listFiles();
				// Sorting by the digits in each name puts ct10 after ct9; a name without digits
				// makes parseInt throw. Position j then holds constraint j+1, so comparing the
				// suspect with j+1 drops exactly that one. Files ct1 to ct5 with suspect 3 give
				// ct1, ct2, ct4 and ct5. This needs the files numbered 1 to n without gaps.
				java.util.Arrays.sort(files, java.util.Comparator.comparingInt(f -> Integer.parseInt(f.getName().replaceAll("\\D", ""))));
				for (int j = 0; j < files.length; j++)
					if (Faulty_constraint.get(i).intValue() != j + 1) NegatedConstr.appendFile(files[j].toString(), Pwithout);
				Driver.opl_Print("\n }", Pwithout);
				Driver.compt = 6;
				// analyse syntaxique
				d.parsing(Pwithout);
				// compt was set to 6 above, so the reduced model is in slot 6.
				test = Driver.ArbreSynt[6];

				// P 6 is the mode whose output goes to ../oplCorrFile, solved below. All seven
				// slots are cloned, so slots 3, 4 and 5 must be filled as well.
				int saveP = nC.P;
				nC.P = 6;
				ASTnode[] AST = new ASTnode[7];
				for (int k1 = 0; k1 < AST.length; k1++)
					AST[k1] = (ASTnode) Driver.ArbreSynt[k1].clone();
				try
				{
					nC.oplFiles(AST, dirTestDat);
				}
				catch (IOException e)
				{
				}
				// The user's P returns for later generations.
				nC.P = saveP;
				// oplFiles pointed dirName at ../oplCorrFile for P = 6; the list reads ../oplTestFile.
				nC.dirName = "../oplTestFile/";
				// Nfiles goes back to 1, as after Generate.
				nC.Nfiles = 1;
				temp = "../oplCorrFile";

				// Each reduced model's files are solved from file 0 with display on. Then suppr is
				// handed the directory before the next suspect.
				solveur.FILE = 0;
				solveur.solve(temp, true);
				DeleteFile tempo = new DeleteFile();
				tempo.suppr(new File(temp));
			}

		}
		else
		{
			// An under-constrained model has no reduced copies. The existing test files are solved
			// from file 0 instead.
			under_constrained = true;
			temp = "../oplTestFile";
			solveur.FILE = 0;
			solveur.solve(temp, true);
		}

		// Only the run time is appended to AddedConstr.
		String resul = "";
		log += "\tNon-conformity:\n";
		log += jTextTestResultat.getText() + "\n";
		log += jTextArea1.getText() + "\n";
		log += "\tFile: " + FILE + "\n";
		try
		{
			Driver.opl_Print(log, logger);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		endtime = System.currentTimeMillis() - startime;
		resul += "\nRUNTIME = " + endtime + " ms\n";
		AddedConstr.append(resul);
	}

	/**
	 * Lets the user pick the solver program. The dialog starts in C:\, and a cancel keeps the
	 * current text.
	 */
	private void ilogSolverMouseClicked(MouseEvent evt)
	{
		String solver = "";
		javax.swing.JFileChooser jFileChooserTestModP = new javax.swing.JFileChooser();
		jFileChooserTestModP.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);
		jFileChooserTestModP.setMultiSelectionEnabled(false);
		jFileChooserTestModP.setDialogTitle("ilog solver");
		File dernierFichier = new File("C:\\");
		if (dernierFichier.exists())
			jFileChooserTestModP.setCurrentDirectory(dernierFichier);
		else
			jFileChooserTestModP.setCurrentDirectory(new File("C:\\"));
		int result = jFileChooserTestModP.showOpenDialog(null);
		if (result == javax.swing.JFileChooser.APPROVE_OPTION)
		{
			solver = jFileChooserTestModP.getSelectedFile().getAbsolutePath();
			ilog.setText(solver);
		}
		
	}

	/**
	 * Shows the negated constraint of the clicked entry, parsing that generated file into slot 5
	 * as Solve does for its stop file. A click with nothing selected gives a null value, and
	 * endsWith throws.
	 */
	private void jListTestGenerateMouseClicked(java.awt.event.MouseEvent evt)
	{
		String FILE;
		String ct = "";
		FILE = (String) jListTestGenerate.getSelectedValue();

		// Cuts a trailing mark, as SolveOne does, to get the file number.
		if (FILE.endsWith("  O") || FILE.endsWith("  X"))
			ct = FILE.substring(0, FILE.length() - 5);
		else
			ct = FILE;
		File fileDat = new File(nC.dirName + "/oplfile_" + ct + ".mod");
		String Mod = "../TEMP/" + Utile.nomFichierMod(nC.dirName + "/oplfile_" + ct + ".mod");
		new DeleteFile(new File(Mod));
		Driver.cleanFile(nC.dirName + "/oplfile_" + ct + ".mod", Mod);
		Driver.compt = 5;
		d.parsing(Mod);

		// Same shape requirement as in Solve: a pair whose right side is a block with a constr2.
		ASTpair node0 = (ASTpair) Driver.ArbreSynt[5];
		ASTblock block = (ASTblock) node0.right;
		ASTconstr constr = block.constr.constr2;
		Driver.dirFileName = "../TEMP/temp.mod";
		fileDat = new File("../TEMP/temp.mod");
		new DeleteFile(fileDat);
		try
		{
			Driver.afficher(constr, 0);
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}

		try
		{
			FileReader fIn = new FileReader(fileDat);
			BufferedReader buff = new BufferedReader(fIn);
			String ligne = "";
			String affichage = "[Negated Constraint]:\n";
			while ((ligne = buff.readLine()) != null)
			{
				affichage += ligne + "\n";
			}
			buff.close();
			fIn.close();
			jTextArea1.setText(affichage);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Prints the search, unroll and solution-mode flags to standard output. Every option handler
	 * calls it after changing nC.
	 */
	private void options()
	{
		System.out.println("SEARCH_DEPTHFIRST" + nC.SEARCH_DEPTHFIRST);
		System.out.println("SEARCH_MULTIPOINT" + nC.SEARCH_MULTIPOINT);
		System.out.println("SEARCH_RESTART" + nC.SEARCH_RESTART);
		System.out.println("DEPLIAGE " + nC.DEPLIAGE);
		System.out.println("ALL_SOLUTION" + nC.ALL_SOLUTION);
	}

	/**
	 * Builds a display tree from an AST: each recognized node adds a child named after its kind to
	 * enCours and recurses into its fields. name labels only ASTexpr and ASTconstr nodes; the
	 * other kinds use fixed labels. A null node adds nothing. The first matching instanceof test
	 * wins, so a type extending another listed type takes the earlier branch.
	 */
	static void makeJTree1(ASTnode node0, DefaultMutableTreeNode enCours, String name)
	{
		if (node0 == null)
		{
			// ---pas de noeud----//
		}
		else
		{
			if (node0 instanceof ASTpair)
			{
				ASTpair node1 = (ASTpair) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("pair");
				enCours.add(ajout);
				makeJTree1(node1.left, ajout, "left");
				makeJTree1(node1.right, ajout, "right");
			}
			else if (node0 instanceof ASTall)
			{
				ASTall node1 = (ASTall) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("all");
				enCours.add(ajout);
				try
				{
					// ASTall, ASTdexpr, ASTdvar and ASTvar nodes are handed, with their new tree
					// node, to the InterfaceOPLexpr or InterfaceOPLvar constructor. An IOException
					// from it is ignored.
					new InterfaceOPLexpr(node1, ajout, "noname");
				}
				catch (IOException e)
				{
				}
			}
			else if (node0 instanceof ASTbinary)
			{
				ASTbinary node1 = (ASTbinary) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("binary");
				// Leaf-like kinds (binary, ident, number, type, dim) get a second child holding
				// nodelabel.
				DefaultMutableTreeNode ajout2 = new DefaultMutableTreeNode(node1.nodelabel);
				ajout.add(ajout2);
				enCours.add(ajout);
				makeJTree1(node1.left, ajout, "left");
				makeJTree1(node1.right, ajout, "right");
			}
			else if (node0 instanceof ASTdexpr)
			{
				ASTdexpr node1 = (ASTdexpr) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("dexpr");
				enCours.add(ajout);
				try
				{
					new InterfaceOPLvar(node1, ajout, "noname");
				}
				catch (IOException e)
				{
				}
			}
			else if (node0 instanceof ASTdvar)
			{
				ASTdvar node1 = (ASTdvar) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("dvar");
				enCours.add(ajout);
				try
				{
					new InterfaceOPLvar(node1, ajout, "noname");
				}
				catch (IOException e)
				{
				}
			}
			else if (node0 instanceof ASTforall)
			{
				ASTforall node1 = (ASTforall) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("forall");
				enCours.add(ajout);
				makeJTree1(node1.loop_condition, ajout, "loop_condition");
				makeJTree1(node1.body, ajout, "body");
			}
			else if (node0 instanceof ASTfunction)
			{
				ASTfunction node1 = (ASTfunction) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("function");
				enCours.add(ajout);
				makeJTree1(node1.name, ajout, "ident");
				makeJTree1(node1.expr, ajout, "expr");
			}
			else if (node0 instanceof ASTident)
			{
				ASTident node1 = (ASTident) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("ident");
				DefaultMutableTreeNode ajout2 = new DefaultMutableTreeNode(node1.nodelabel);
				ajout.add(ajout2);
				enCours.add(ajout);
			}
			else if (node0 instanceof ASTifthen)
			{
				ASTifthen node1 = (ASTifthen) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("ifthen");
				enCours.add(ajout);
				makeJTree1(node1.condition, ajout, "condition");
				makeJTree1(node1.statementif, ajout, "statementif");
			}
			else if (node0 instanceof ASTifthenelse)
			{
				ASTifthenelse node1 = (ASTifthenelse) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("ifthenelse");
				enCours.add(ajout);
				makeJTree1(node1.condition, ajout, "condition");
				makeJTree1(node1.statementif, ajout, "statementif");
				makeJTree1(node1.statementelse, ajout, "statementelse");
			}
			else if (node0 instanceof ASTin)
			{
				ASTin node1 = (ASTin) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("in");
				enCours.add(ajout);
				// expr1 is always shown. expr2 and filter appear only when expr2 is set.
				if (node1.expr2 == null)
				{
					makeJTree1(node1.expr1, ajout, "expr1");
				}
				else
				{
					makeJTree1(node1.expr1, ajout, "expr1");
					makeJTree1(node1.expr2, ajout, "expr2");
					if (node1.filter != null)
					{
						makeJTree1(node1.filter, ajout, "filter");
					}
				}
			}
			else if (node0 instanceof ASTobjective)
			{
				ASTobjective node1 = (ASTobjective) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("objective");
				DefaultMutableTreeNode ajout2 = new DefaultMutableTreeNode("objective= " + node1.objective);
				ajout.add(ajout2);
				enCours.add(ajout);
				makeJTree1(node1.expression, ajout, "expression");
			}
			else if (node0 instanceof ASTtuple)
			{
				ASTtuple node1 = (ASTtuple) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("tuple");
				enCours.add(ajout);
				makeJTree1(node1.name, ajout, "ident");
				makeJTree1(node1.component, ajout, "component");
			}
			else if (node0 instanceof ASTnumber)
			{
				ASTnumber node1 = (ASTnumber) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("number");
				DefaultMutableTreeNode ajout2 = new DefaultMutableTreeNode(node1.nodelabel);
				ajout.add(ajout2);
				enCours.add(ajout);
			}
			else if (node0 instanceof ASTtype)
			{
				ASTtype node1 = (ASTtype) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("type");
				DefaultMutableTreeNode ajout2 = new DefaultMutableTreeNode(node1.nodelabel);
				ajout.add(ajout2);
				enCours.add(ajout);
			}
			else if (node0 instanceof ASTunary)
			{
				ASTunary node1 = (ASTunary) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("expr");
				enCours.add(ajout);
				makeJTree1(node1.child, ajout, "noname");
			}
			else if (node0 instanceof ASTdim)
			{
				ASTdim node1 = (ASTdim) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("dim");
				DefaultMutableTreeNode ajout2 = new DefaultMutableTreeNode(node1.nodelabel);
				ajout.add(ajout2);
				enCours.add(ajout);
				// expr2 is shown only when expr is also set.
				if (node1.expr != null)
				{
					makeJTree1(node1.expr, ajout, "expr");
					if (node1.expr2 != null)
					{
						makeJTree1(node1.expr2, ajout, "expr2");
					}
				}
			}
			else if (node0 instanceof ASTvar)
			{
				ASTvar node1 = (ASTvar) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("var");
				enCours.add(ajout);
				try
				{
					new InterfaceOPLvar(node1, ajout, "noname");
				}
				catch (IOException e)
				{
				}
			}
			else if (node0 instanceof ASTexpr)
			{
				ASTexpr node1 = (ASTexpr) node0;
				int regle;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode(name);
				DefaultMutableTreeNode ajout2 = new DefaultMutableTreeNode("rule=" + node1.rule);
				ajout.add(ajout2);
				enCours.add(ajout);
				// The rule number picks which fields become children, one switch per field. Rules
				// 1 to 21 show expr1; 2, 3, 8, 9, 13, 14, 15, 18 and 20 add expr2; 2, 9, 13, 14
				// and 20 add expr3. Rules 4, 5, 6 and 19 add ident, and 7 adds number. Rule 9, for
				// example, shows expr1, expr2 and expr3, while rule 0 shows only the rule label.
				regle = node1.rule;
				switch (regle)
				{
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
						makeJTree1(node1.expr1, ajout, "expr1");
						break;
					default:
						break;
				}
				switch (regle)
				{
					case 2:
					case 3:
					case 8:
					case 9:
					case 13:
					case 14:
					case 15:
					case 18:
					case 20:
						makeJTree1(node1.expr2, ajout, "expr2");
						break;
					default:
						break;
				}
				switch (regle)
				{
					case 2:
					case 9:
					case 13:
					case 14:
					case 20:
						makeJTree1(node1.expr3, ajout, "expr3");
						break;
					default:
						break;
				}
				switch (regle)
				{
					case 4:
					case 5:
					case 6:
					case 19:
						makeJTree1(node1.ident, ajout, "ident");
						break;
					case 7:
						makeJTree1(node1.number, ajout, "number");
						break;
					default:
						break;
				}
			}
			else if (node0 instanceof ASTconstr)
			{
				ASTconstr node1 = (ASTconstr) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode(name);
				enCours.add(ajout);
				// Rule 0 shows expr, and rules 1 and 2 show expr2 and constr1. The checks below
				// then add one of: label with constr1, constr1 with constr2, or expr under a
				// global-constraint name. A labelled rule 1 or 2 node therefore lists constr1
				// twice.
				switch (node1.rule)
				{
					case 0:
						makeJTree1(node1.expr, ajout, "expr");
						break;
					case 1:
					case 2:
						makeJTree1(node1.expr2, ajout, "expr2");
						makeJTree1(node1.constr1, ajout, "constr1");
						break;
					default:
						break;
				}
				// nodelabel is compared only when neither label nor constr2 is set. A null
				// nodelabel at that point throws.
				if (node1.label != null)
				{
					makeJTree1(node1.label, ajout, "ident");
					makeJTree1(node1.constr1, ajout, "constr1");
				}
				else if (node1.constr2 != null)
				{
					makeJTree1(node1.constr1, ajout, "constr1");
					makeJTree1(node1.constr2, ajout, "constr2");
				}
				else if (node1.nodelabel.equals("alldiff"))
				{
					makeJTree1(node1.expr, ajout, "alldiff");
				}
				else if (node1.nodelabel.equals("allmindistance"))
				{
					makeJTree1(node1.expr, ajout, "allmindistance");
				}
				else if (node1.nodelabel.equals("allowed"))
				{
					makeJTree1(node1.expr, ajout, "allowed");
				}
				else if (node1.nodelabel.equals("forbidden"))
				{
					makeJTree1(node1.expr, ajout, "forbidden");
				}
				else if (node1.nodelabel.equals("inverse"))
				{
					makeJTree1(node1.expr, ajout, "inverse");
				}
				else if (node1.nodelabel.equals("pack"))
				{
					makeJTree1(node1.expr, ajout, "pack");
				}
			}
			else if (node0 instanceof ASTblock)
			{
				ASTblock node1 = (ASTblock) node0;
				DefaultMutableTreeNode ajout = new DefaultMutableTreeNode("block");
				enCours.add(ajout);
				// A block shows its single constr field.
				makeJTree1(node1.constr, ajout, "constr");
			}
		}
	}

	/**
	 * Returns the solver path as typed; without a window (the console driver) it is the bare oplrun.
	 */
	public static String getIlog()
	{
		// ilog is static and assigned only in initComponents. Once any frame has been built, this
		// returns the text of that frame's field.
		return ilog == null ? "oplrun" : ilog.getText();
	}
}
